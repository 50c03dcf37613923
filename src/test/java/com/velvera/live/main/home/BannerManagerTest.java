/*
 * Builds a ViewPager2 with three blank full-size pages, puts it on its last page, binds it to
 * BannerManager and advances the main looper's clock by three seconds. The pager is expected to
 * have wrapped to page 0. unbind runs in finally so that the singleton does not stay bound to this
 * pager when the assertion fails.
 */
package com.velvera.live.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home banner's auto-scroll: after three seconds the bound pager turns to its next page, and from the last page to the first. */
@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    @Test
    public void theLastBannerTurnsBackToTheFirst() {
        ViewPager2 pager = new ViewPager2(RuntimeEnvironment.getApplication());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                // Pages must be MATCH_PARENT in both directions, because ViewPager2 rejects pages
                // that do not fill it.
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three pages make index 2 the last one, so the expected turn goes from 2 to 0.
                return 3;
            }
        });
        // false jumps to page 2 without a smooth scroll, so the current item is already 2 when the
        // banner is bound.
        pager.setCurrentItem(2, false);
        try {
            BannerManager.INSTANCE.bindBanner(pager);
            // idleFor runs the tasks that fall due within the next three seconds, including the
            // delayed turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(0, pager.getCurrentItem());
        } finally {
            BannerManager.INSTANCE.unbind();
        }
    }
}
