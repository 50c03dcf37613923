/*
 * Shows a month calendar with per-day match counts and, below it, the match list for the day the
 * user picks. Month changes (the arrow buttons and the first month at startup) go through
 * setMonth, which redraws the grid and asks CalendarViewModel for that month's counts. Picking a
 * day calls onDayChanged, which asks the view model for that day's schedule. Both results come
 * back through LiveData observers that feed the two adapters. The confirm menu posts the selected
 * day on the EventBus, tagged with the caller's "from" value, and closes the screen.
 */
package com.velvera.live.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.entity.Day;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Month;
import com.velvera.live.event.ChooseDateEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class CalendarActivity extends BaseStatefulActivity<CalendarViewModel> implements CalendarAdapter.OnDayChangedListener {
    /**
     * Each delegate reads its Intent extra, or builds its adapter, only on first access, which
     * happens in onCreate once the Intent is available.
     */
    private final Lazy title$delegate;
    private final Lazy from$delegate;
    private final Lazy type$delegate;
    private final Lazy direction$delegate;
    private final Lazy year$delegate;
    private final Lazy month$delegate;
    private final Lazy day$delegate;
    private final Lazy calendarAdapter$delegate;
    private final Lazy matchAdapter$delegate;
    /**
     * Today's year, zero-based month and day of month, used as defaults when the Intent carries no
     * year, month or day.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    public static final Companion Companion = new Companion(null);

    public static void start(Context context, int from, String title, Integer type, String direction, int year, int month, int day) {
        Companion.start(context, from, title, type, direction, year, month, day);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The extra keys written here must match the keys the lazy delegates in the constructor
         * read back.
         */
        public final void start(final Context context, final int from, final String title, final Integer type, final String direction, final int year, final int month, final int day) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("from", from);
            intent.putExtra("type", type);
            intent.putExtra("direction", direction);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("day", day);
            context.startActivity(intent);
        }
    }

    public CalendarActivity() {
        this.title$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                String stringExtra = CalendarActivity.this.getIntent().getStringExtra("title");
                return stringExtra;
            }
        });
        this.from$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                int intExtra = CalendarActivity.this.getIntent().getIntExtra("from", 0);
                return intExtra;
            }
        });
        this.type$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                int intExtra = CalendarActivity.this.getIntent().getIntExtra("type", 1);
                return intExtra;
            }
        });
        this.direction$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                String stringExtra = CalendarActivity.this.getIntent().getStringExtra("direction");
                return stringExtra;
            }
        });
        // These defaults read currentYear/currentMonth/currentDay, which are assigned at the end
        // of the constructor; that works because the lambda runs only on first getValue, after
        // construction.
        this.year$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                int intExtra = CalendarActivity.this.getIntent().getIntExtra("year", CalendarActivity.this.currentYear);
                return intExtra;
            }
        });
        this.month$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                int intExtra = CalendarActivity.this.getIntent().getIntExtra("month", CalendarActivity.this.currentMonth);
                return intExtra;
            }
        });
        this.day$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                int intExtra = CalendarActivity.this.getIntent().getIntExtra("day", CalendarActivity.this.currentDay);
                return intExtra;
            }
        });
        // The adapter starts with the requested day preselected and reports day taps back to this
        // activity through onDayChanged.
        this.calendarAdapter$delegate = LazyKt.lazy(new Function0<CalendarAdapter>() {
            @Override
            public final CalendarAdapter invoke() {
                CalendarAdapter calendarAdapter = new CalendarAdapter(CalendarActivity.this.getDay());
                calendarAdapter.setOnDayChangedListener(CalendarActivity.this);
                return calendarAdapter;
            }
        });
        this.matchAdapter$delegate = LazyKt.lazy(new Function0<MatchAdapter>() {
            @Override
            public final MatchAdapter invoke() {
                MatchAdapter matchAdapter = new MatchAdapter();
                return matchAdapter;
            }
        });
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(1);
        currentMonth = instance.get(2);
        currentDay = instance.get(5);
    }

    private final String getTitleText() {
        return (String) this.title$delegate.getValue();
    }

    private final int getFrom() {
        return ((Number) this.from$delegate.getValue()).intValue();
    }

    private final int getType() {
        return ((Number) this.type$delegate.getValue()).intValue();
    }

    private final String getDirection() {
        return (String) this.direction$delegate.getValue();
    }

    private final int getYear() {
        return ((Number) this.year$delegate.getValue()).intValue();
    }

    private final int getMonth() {
        return ((Number) this.month$delegate.getValue()).intValue();
    }

    private final int getDay() {
        return ((Number) this.day$delegate.getValue()).intValue();
    }

    private final CalendarAdapter getCalendarAdapter() {
        return (CalendarAdapter) this.calendarAdapter$delegate.getValue();
    }

    private final MatchAdapter getMatchAdapter() {
        return (MatchAdapter) this.matchAdapter$delegate.getValue();
    }

    /**
     * A null month (for example when the adapter has no month yet and an arrow is tapped) is
     * ignored, so the grid and header stay as they are.
     */
    private final void setMonth(final Month month) {
        if (month == null) {
            return;
        }
        getCalendarAdapter().setMonth(month);
        ((TextView) findViewById(R.id.tvMonth)).setText(month.getYear() + "年" + (month.getMonth() + 1) + "月");
        // The view model gets a one-based month; for example, adapter month index 0 is requested
        // as 1, matching the header text.
        CalendarViewModel viewModel = this.viewModel;
        int type = getType();
        int year = month.getYear();
        int month2 = month.getMonth() + 1;
        // Only direction "right" sends the flag "1"; every other direction, including null, sends
        // null.
        String str = Intrinsics.areEqual(getDirection(), "right") ? "1" : null;
        viewModel.getMonthMatchCount(type, year, month2, str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setTitle(getTitleText());
        ((RecyclerView) findViewById(R.id.rvCalendar)).setAdapter(getCalendarAdapter());
        ((RecyclerView) findViewById(R.id.rvMatch)).setAdapter(getMatchAdapter());
        ((ImageView) findViewById(R.id.buttonLastMonth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Steps one month back from whatever the adapter shows now, so repeated taps walk
                // backwards month by month.
                final CalendarActivity activity = CalendarActivity.this;
                final Month month = activity.getCalendarAdapter().getMonth();
                activity.setMonth(month == null ? null : month.last());
            }
        });
        ((ImageView) findViewById(R.id.buttonNextMonth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final CalendarActivity activity = CalendarActivity.this;
                final Month month = activity.getCalendarAdapter().getMonth();
                activity.setMonth(month == null ? null : month.next());
            }
        });
        // Counts arrive asynchronously after setMonth; a null value (the view model's error case)
        // is passed to the adapter as-is.
        viewModel.getDayMatchCount().observe(this, new Observer<SparseIntArray>() {
            @Override
            public final void onChanged(final SparseIntArray it) {
                final CalendarActivity activity = CalendarActivity.this;
                activity.getCalendarAdapter().setDayMatchCount(it);
            }
        });
        viewModel.getSchedule().observe(this, new Observer<List<Match>>() {
            @Override
            public final void onChanged(final List<Match> it) {
                final CalendarActivity activity = CalendarActivity.this;
                List<Match> filtered;
                // A null schedule (request failure) is passed through as null instead of an empty
                // list.
                if (it != null) {
                    filtered = new ArrayList<>();
                    Iterator<Match> iterator = it.iterator();
                    while (iterator.hasNext()) {
                        Match match = iterator.next();
                        // "right" keeps unfinished matches, "all" keeps every match, otherwise finished ones
                        boolean keep;
                        if (Intrinsics.areEqual(activity.getDirection(), "right")) {
                            keep = match != null && match.notFinished();
                        } else {
                            keep = Intrinsics.areEqual(activity.getDirection(), "all") || match != null && match.finished();
                        }
                        if (keep) {
                            filtered.add(match);
                        }
                    }
                } else {
                    filtered = null;
                }
                activity.getMatchAdapter().setData(filtered);
            }
        });
        // Registering the observers before this first setMonth ensures the first counts response
        // has a listener; direction is passed so Month can use it.
        setMonth(new Month(getYear(), getMonth(), getDirection()));
    }

    @Override
    public void onDayChanged(final Month month, final Integer day) {
        // A missing month or day means nothing is selected, so no schedule request is made.
        if (month == null || day == null) {
            return;
        }
        // Starts from the current moment and overwrites the date and the time fields 11, 12 and 13
        // (HOUR_OF_DAY, MINUTE, SECOND), giving local midnight of the chosen day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, month.getYear());
        calendar.set(2, month.getMonth());
        calendar.set(5, day);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        final CalendarViewModel viewModel = this.viewModel;
        final int type = getType();
        final long time;
        time = calendar.getTimeInMillis();
        // Milliseconds are not reset, but the integer division by 1000 drops them; for example,
        // midnight plus 1500 ms becomes midnight plus 1 second. The view model receives epoch
        // seconds.
        viewModel.getSchedule(type, time / 1000);
    }

    @Override
    public void onTitleBarCreated(final View view) {
        super.onTitleBarCreated(view);
        // Confirm button: the event is posted only when a day is selected, but the screen closes
        // in either case, so closing with no selection returns nothing.
        titleBar.addTextMenu("确定", R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp, 13, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final CalendarActivity activity = CalendarActivity.this;
                final Day day = activity.getCalendarAdapter().getSelectedDay();
                if (day != null) {
                    // The from value lets the receiver tell which caller opened this calendar.
                    EventBus.getDefault().post(new ChooseDateEvent(activity.getFrom(), day));
                }
                activity.finish();
            }
        });
    }
}
