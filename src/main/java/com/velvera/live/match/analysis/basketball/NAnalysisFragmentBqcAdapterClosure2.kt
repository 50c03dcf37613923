/*
 * Singleton factory that builds a new AnalysisBqcAdapter on each invocation.
 */
package com.velvera.live.match.analysis.basketball

internal object NAnalysisFragmentBqcAdapterClosure2 : () -> AnalysisBqcAdapter {
    override fun invoke(): AnalysisBqcAdapter = AnalysisBqcAdapter()
}
