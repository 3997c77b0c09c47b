/*
 * Hands an AnalyseEvent to the Analyse object obtained from analyse.get().
 */
package com.britefen.zip.ui

import com.britefen.zip.data.analyse.Analyse
import util2.AnalyseEvent

private inline fun MainViewModel.dispatchAnalyseEvent(action: AnalyseEvent) {
    (analyse.get() as Analyse).analyse(action)
}
