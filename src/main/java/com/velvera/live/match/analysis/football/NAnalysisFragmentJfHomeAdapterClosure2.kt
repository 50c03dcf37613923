/*
 * Builds a fresh AnalysisJFAdapter on each invoke, separate from any other caller's instance.
 */
package com.velvera.live.match.analysis.football

/**
 * Factory for [AnalysisJFAdapter].
 */
internal object NAnalysisFragmentJfHomeAdapterClosure2 : (() -> AnalysisJFAdapter) {
    override fun invoke(): AnalysisJFAdapter = AnalysisJFAdapter()
}
