/*
 * Builds a fresh AnalysisRMAdapter on each invoke, so no instance is shared.
 */
package com.velvera.live.match.analysis.football

/**
 * Factory for [AnalysisRMAdapter].
 */
internal object NAnalysisFragmentRmAwayAdapterClosure2 : (() -> AnalysisRMAdapter) {
    override fun invoke(): AnalysisRMAdapter = AnalysisRMAdapter()
}
