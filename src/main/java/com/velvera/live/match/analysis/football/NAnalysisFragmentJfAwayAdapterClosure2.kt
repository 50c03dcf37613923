/*
 * Builds a fresh AnalysisJFAdapter on each invoke, so no instance is shared.
 */
package com.velvera.live.match.analysis.football

/**
 * Factory for [AnalysisJFAdapter].
 */
internal object NAnalysisFragmentJfAwayAdapterClosure2 : (() -> AnalysisJFAdapter) {
    override fun invoke(): AnalysisJFAdapter = AnalysisJFAdapter()
}
