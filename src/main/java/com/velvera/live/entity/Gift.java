/*
 * A gift filled by Gson, holding an id, name, image and price. Equality and hash use only the id,
 * so equal gifts hash alike and collections find a gift by id alone.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * A gift of the room's reward grid (/app/encryptionGiftList); sent by id.
 */
@Keep
public final class Gift {
    private String id;
    private String name;
    private String image;
    /**
     * price is an int, so a reply without it gives 0.
     */
    private int price;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final int getPrice() {
        return this.price;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    /**
     * Gifts are equal by id, so a reward of the same gift counts up in place (Reward.equals).
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Gift)) return false;
        // A gift with another name or price but the same id counts as equal, and two gifts with
        // null ids are equal too.
        return Objects.equals(id, ((Gift) other).id);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, which matches equals treating them as equal.
        return id != null ? id.hashCode() : 0;
    }
}
