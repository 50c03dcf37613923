/*
 * Narrows the schedule held by the inherited view model to the matches that are live now,
 * overriding the parent's filterData. It returns null when there is no view model, no schedule
 * LiveData or no current value. Otherwise it returns a new list and leaves the LiveData's own list
 * untouched.
 */
package com.velvera.live.main.schedule.living;

import androidx.lifecycle.LiveData;

import com.velvera.live.entity.Match;
import com.velvera.live.main.schedule.all.ScheduleFragment;
import com.velvera.live.main.schedule.all.ScheduleViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LivingScheduleFragment extends ScheduleFragment {

    public LivingScheduleFragment() {
    }

    public List<Match> filterData() {
        ScheduleViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData schedule = viewModel.getSchedule();
            if (schedule != null) {
                List value = (List)schedule.getValue();
                if (value != null) {
                    Collection list = new ArrayList();
                    Iterator iterator = value.iterator();

                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        Match match = (Match)element;
                        // Null entries are dropped along with matches whose living() is false.
                        boolean living = match != null && match.living();
                        if (living) {
                            list.add(element);
                        }
                    }

                    return (List)list;
                }
            }
        }

        return null;
    }
}
