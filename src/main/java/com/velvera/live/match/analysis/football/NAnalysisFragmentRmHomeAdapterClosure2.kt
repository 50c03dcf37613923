/*
 * Builds a fresh AnalysisRMAdapter on each invoke, separate from any other caller's instance.
 */
package com.velvera.live.match.analysis.football

/**
 * Factory for [AnalysisRMAdapter].
 */
internal object NAnalysisFragmentRmHomeAdapterClosure2 : (() -> AnalysisRMAdapter) {
    override fun invoke(): AnalysisRMAdapter = AnalysisRMAdapter()
}
