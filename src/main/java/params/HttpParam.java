/*
 * An immutable pair of one common parameter's name and value, both set once in the constructor.
 */
package params;

/** A name and value that the HTTP client adds to every request as a common parameter. */
public final class HttpParam {

    public final String name;
    public final String value;

    public HttpParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
