/*
 * Builds a fresh AnalysisVSAdapter on each invoke, so no instance is shared.
 */
package com.velvera.live.match.analysis.football

/**
 * Factory for [AnalysisVSAdapter].
 */
internal object NAnalysisFragmentVsAdapterClosure2 : (() -> AnalysisVSAdapter) {
    override fun invoke(): AnalysisVSAdapter = AnalysisVSAdapter()
}
