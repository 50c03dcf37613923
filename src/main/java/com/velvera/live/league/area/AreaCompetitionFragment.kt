/*
 * Shows an area's competitions in one pane and, when the area has countries, a country list in
 * another pane, with a radio group to switch between them. On view creation it starts two
 * view-model requests. Each LiveData result attaches its child fragment and reruns showFragment,
 * so the pane shown follows whichever result arrives last.
 */
package com.velvera.live.league.area

import android.os.Bundle
import android.view.View
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.league.area.competition.CompetitionFragment
import com.velvera.live.league.area.country.CountryFragment
import kotlinx.android.synthetic.main.fragment_area_competition.*

class AreaCompetitionFragment : BaseStatefulFragment<AreaCompetitionViewModel>() {

    // Bundle.getInt gives 0 for a missing key, so the fallback 1 applies only when arguments
    // itself is null.
    val type by lazy { arguments?.getInt("type") ?: 1 }

    val areaId by lazy { arguments?.getString("id") }

    private val countryFragment by lazy {
        CountryFragment()
    }

    private val competitionFragment by lazy {
        CompetitionFragment()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_area_competition
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        rgType.setOnCheckedChangeListener { _, _ ->
            showFragment()
        }
        // An empty or null country list hides the radio group, and showFragment then always shows
        // the competition pane.
        viewModel.countries.observe(this) {
            if (it.isNullOrEmpty()) {
                gone(rgType)
                showFragment()
            } else {
                visible(rgType)
                // Replacing with the same lazy instance each time keeps a single CountryFragment,
                // which reattaches when the list is emitted again.
                childFragmentManager.beginTransaction().replace(R.id.fragmentCountry, countryFragment)
                    .commitAllowingStateLoss()
                showFragment()
            }
        }
        viewModel.competitions.observe(this) {
            childFragmentManager.beginTransaction().replace(R.id.fragmentContinent, competitionFragment)
                .commitAllowingStateLoss()
            showFragment()
        }
        // Both requests run at once and may return in either order, which is why each observer
        // calls showFragment itself.
        viewModel.getAreaCountry(type, areaId)
        viewModel.getAreaCompetition(type, areaId)
    }

    private fun showFragment() {
        // The country pane shows only when both conditions hold. Before the country list arrives,
        // or after a failed request, the group keeps its layout visibility.
        if (rgType.isVisible && rgType.checkedRadioButtonId == R.id.rbCounty) {
            visible(fragmentCountry)
            gone(fragmentContinent)
        } else {
            gone(fragmentCountry)
            visible(fragmentContinent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(type: Int, id: String?) = AreaCompetitionFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("id", id)
            }
        }
    }

}
