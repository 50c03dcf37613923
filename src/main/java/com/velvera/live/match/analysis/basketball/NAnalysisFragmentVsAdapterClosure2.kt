/*
 * Singleton factory that builds a new AnalysisVSAdapter on each invocation.
 */
package com.velvera.live.match.analysis.basketball

internal object NAnalysisFragmentVsAdapterClosure2 : () -> AnalysisVSAdapter {
    override fun invoke(): AnalysisVSAdapter = AnalysisVSAdapter()
}
