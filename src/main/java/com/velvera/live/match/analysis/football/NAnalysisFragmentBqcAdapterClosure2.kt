/*
 * Builds a fresh AnalysisBqcAdapter on each invoke, so no instance is shared.
 */
package com.velvera.live.match.analysis.football

/**
 * Factory for [AnalysisBqcAdapter].
 */
internal object NAnalysisFragmentBqcAdapterClosure2 : (() -> AnalysisBqcAdapter) {
    override fun invoke(): AnalysisBqcAdapter = AnalysisBqcAdapter()
}
