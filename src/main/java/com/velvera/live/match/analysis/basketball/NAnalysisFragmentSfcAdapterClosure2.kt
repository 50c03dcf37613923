/*
 * Singleton factory that also builds a new AnalysisBqcAdapter on each invocation.
 */
package com.velvera.live.match.analysis.basketball

internal object NAnalysisFragmentSfcAdapterClosure2 : () -> AnalysisBqcAdapter {
    override fun invoke(): AnalysisBqcAdapter = AnalysisBqcAdapter()
}
