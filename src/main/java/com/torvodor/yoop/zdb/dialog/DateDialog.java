/*
 * Shows a full-width date dialog with two year/month/day wheel pickers for a start and an end
 * date, or with only the first picker when built with a hint. init inflates both pickers, and each
 * picker starts at today and stores its date as a zero-padded "yyyy/MM/dd" string in _date_one or
 * _date_two. Each time one of its wheels stops scrolling, that picker rebuilds its day wheel for
 * the chosen year and month and rewrites its string. The confirm button parses the strings and can
 * require an end date no earlier than today. It then requires start not after end, passes the
 * result to the OnItemOKDate listener and dismisses the dialog.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.ui.wheelview.NumericWheelAdapter;
import com.torvodor.yoop.zdb.ui.wheelview.OnWheelScrollListener;
import com.torvodor.yoop.zdb.ui.wheelview.WheelView;
import com.torvodor.yoop.zdb.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/***
 * 日期弹出框
 */
public class DateDialog extends Dialog {
    private final String TAG = "DateDialog";
    private OnItemOKDate onItemOKDateLister;
    private Context context;
    private LayoutInflater inflater_one = null, inflater_two = null;
    private WheelView year_one, month_one, day_one;
    private WheelView year_two, month_two, day_two;
    private LinearLayout ll_one, ll_two;
    /**
     * Both strings use the "yyyy/MM/dd" form parsed on confirm; in single-date mode only _date_one
     * is read and it serves as both start and end.
     */
    private String _date_one = null, _date_two = null;
    private RelativeLayout header_rly_top;
    private ImageView header_img_home;
    private TextView header_tv_title;
    private ImageView header_img_return;
    private TextView header_txt_finish;
    /**
     * When true, confirm rejects an end date earlier than today before it checks the start/end
     * order.
     */
    private boolean valEndDate;
    /**
     * 单日期模式(DateChooseDialog)：只选一个日期，不可早于今天，否则提示hint
     */
    private String hint;

    //截止日期的验证比当日晚，且比起始日期晚
    public DateDialog(Context context, int theme, boolean valEndDate) {
        super(context, theme);
        this.context = context;
        this.valEndDate = valEndDate;
        init();
    }

    /**
     * Single-date mode: validation is forced on, and hint must be assigned before init because
     * init hides the second picker only when hint is non-null.
     */
    protected DateDialog(Context context, int theme, String hint) {
        super(context, theme);
        this.context = context;
        this.valEndDate = true;
        this.hint = hint;
        init();
    }

    /**
     * Range mode without the today check.
     */
    public DateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        valEndDate = false;
        init();
    }

    /**
     * Window params must be set before setContentView, and both pickers must exist before
     * initListener so the confirm handler can read their strings.
     */
    private void init() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.FILL;
        window.setAttributes(lp);
        setContentView(R.layout.dlg_datechoose_double);

        header_rly_top = (RelativeLayout) findViewById(R.id.search_header_rly_top);
        header_img_home = (ImageView) findViewById(R.id.search_header_img_home);
        header_tv_title = (TextView) findViewById(R.id.search_header_tv_title);
        header_img_return = (ImageView) findViewById(R.id.search_header_img_return);
        header_txt_finish = (TextView) findViewById(R.id.search_header_txt_finish);

        header_img_return.setImageResource(R.drawable.skyline_order_return);
        header_rly_top.setBackgroundResource(R.drawable.skyline_bg_dlg_title2);
        header_img_home.setVisibility(View.GONE);
        header_tv_title.setText("日期");
        header_tv_title.setTextColor(context.getResources().getColor(R.color.color_686868));
        header_txt_finish.setText("确定");
        header_txt_finish.setVisibility(View.VISIBLE);


        // Each picker inflates its view with its own inflater; both come from the same system
        // service.
        inflater_one = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_one = (LinearLayout) findViewById(R.id.dlg_datechoose_double_date_one);
        ll_one.addView(getOneDataPick());

        inflater_two = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_two = (LinearLayout) findViewById(R.id.dlg_datechoose_double_date_two);
        ll_two.addView(getTwoDataPick());
        // The second picker is still built and keeps writing _date_two, but it is hidden and
        // ignored in single-date mode.
        if (hint != null) {
            ll_two.setVisibility(View.GONE);
        }

        initListener();

    }

    private void initListener() {
        header_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header_txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping confirm does nothing, not even dismiss.
                if (onItemOKDateLister != null) {
                    Date tempbdt = DateUtil.strToDate(_date_one, "yyyy/MM/dd");
                    // In single-date mode the end equals the start, so the order check below
                    // always passes and only the today check can fail.
                    Date tempedt = hint == null ? DateUtil.strToDate(_date_two, "yyyy/MM/dd") : tempbdt;

                    //验证结束日期不可早于当日
                    if (valEndDate) {
                        Calendar cl = Calendar.getInstance();
                        int day = cl.get(Calendar.DATE);
                        // The calendar is lenient, so day 1 minus one rolls back to the previous
                        // month's last day; the current time of day is kept, which lets an end
                        // date of today pass while earlier days fail.
                        cl.set(Calendar.DATE, day - 1);
                        if (tempedt.getTime() < cl.getTime().getTime()) {
                            ToastShow.showToast(context, hint == null ? "结束时间不能早于今天！" : hint, 1000);
                            return;

                        }
                    }
                    if (tempbdt.getTime() > tempedt.getTime()) {
                        Toast toast = Toast.makeText(context, "开始时间不能晚于结束时间！", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    // Range mode delivers "yyyy/MM/dd-yyyy/MM/dd"; single-date mode delivers one
                    // "yyyy/MM/dd".
                    onItemOKDateLister.onItemOKDate(hint == null ? _date_one + "-" + _date_two : _date_one);

                    dismiss();
                }
            }
        });

    }

    /**
     * These seed only the first size of the day wheels before they are moved to today; mMonth is
     * zero-based, so 0 becomes month 1 and gives a 31-day wheel.
     */
    private int mYear = 1996;
    private int mMonth = 0;
    private int mDay = 1;

    //一
    private View getOneDataPick() {
        Calendar c = Calendar.getInstance();
        // Adding 50 years and going to the first day of that year makes norYear the current year
        // plus 50, the top of the year wheel.
        c.add(Calendar.YEAR, 50);//大年 
        c.set(Calendar.DAY_OF_YEAR, 1);
        int norYear = c.get(Calendar.YEAR);//年
        int curYear = mYear;//年
        int curMonth = mMonth + 1;//月
        int curDate = mDay;//日

        Calendar c1 = Calendar.getInstance();
        int nYear = c1.get(Calendar.YEAR);
        int nMonth = c1.get(Calendar.MONTH);
        int nDate = c1.get(Calendar.DATE);

        View view = inflater_one.inflate(R.layout.date_wheelview, null);

        year_one = (WheelView) view.findViewById(R.id.year);
        // The year wheel runs from 1950 through norYear inclusive, so a wheel index is year minus
        // 1950 (index 0 is 1950).
        year_one.setAdapter(new NumericWheelAdapter(1950, norYear));
        year_one.setLabel("年");
        year_one.setCyclic(true);
        year_one.addScrollingListener(scrollListener);

        month_one = (WheelView) view.findViewById(R.id.month);
        month_one.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        month_one.setLabel("月");
        month_one.setCyclic(true);
        month_one.addScrollingListener(scrollListener);

        day_one = (WheelView) view.findViewById(R.id.day);
        // The day wheel has to be sized here, before setCurrentItem below moves it to today's day
        // index.
        initDay(curYear, curMonth);
        day_one.setLabel("日");
        day_one.setCyclic(true);
        day_one.addScrollingListener(scrollListener);

        year_one.setCurrentItem(nYear - 1950);
        // Calendar.MONTH is already zero-based, which matches the month wheel index for months 1
        // to 12.
        month_one.setCurrentItem(nMonth);
        day_one.setCurrentItem(nDate - 1);

        // Pads month and day to two digits, e.g. month 3 and day 5 become "/03/05", matching what
        // the scroll listener writes and what strToDate parses.
        _date_one = nYear + "/" + (nMonth + 1 < 10 ? "0" + String.valueOf(nMonth + 1) : String.valueOf(nMonth + 1)) + "/" + (nDate < 10 ? "0" + String.valueOf(nDate) : String.valueOf(nDate));
        return view;
    }

    /**
     * Returns the day count for a 1-based month: 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30
     * for the others except February. February gets 29 days when year % 4 == 0 and 28 otherwise,
     * e.g. 2024 gives 29 and 2023 gives 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
        }
        return day;
    }

    private void initDay(int arg1, int arg2) {
        day_one.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
    }

    /**
     * Shared by all three wheels of the first picker, so stopping any of them recomputes the whole
     * date.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = year_one.getCurrentItem() + 1950;// 年
            int n_month = month_one.getCurrentItem() + 1;// 月

            // Replaces the day adapter for the new year and month, so switching to February limits
            // the wheel to 28 or 29 entries.
            initDay(n_year, n_month);
            // Builds the date from the wheel indexes: year index plus 1950, and month and day
            // indexes plus one, each padded to two digits.
            String startdate = (year_one.getCurrentItem() + 1950) + "/" + (((month_one.getCurrentItem() + 1) < 10) ? "0" + (month_one.getCurrentItem() + 1) : (month_one.getCurrentItem() + 1)) + "/" + (((day_one.getCurrentItem() + 1) < 10) ? "0" + (day_one.getCurrentItem() + 1) : (day_one.getCurrentItem() + 1));
            _date_one = startdate;
        }
    };

    //两
    private View getTwoDataPick() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 50);//大年 
        c.set(Calendar.DAY_OF_YEAR, 1);
        int norYear = c.get(Calendar.YEAR);//年
        int curYear = mYear;//年
        int curMonth = mMonth + 1;//月
        int curDate = mDay;//日

        Calendar c1 = Calendar.getInstance();
        int nYear = c1.get(Calendar.YEAR);
        int nMonth = c1.get(Calendar.MONTH);
        int nDate = c1.get(Calendar.DATE);

        View view = inflater_two.inflate(R.layout.date_wheelview, null);

        year_two = (WheelView) view.findViewById(R.id.year);
        year_two.setAdapter(new NumericWheelAdapter(1950, norYear));
        year_two.setLabel("年");
        year_two.setCyclic(true);
        year_two.addScrollingListener(scrolTwolListener);

        month_two = (WheelView) view.findViewById(R.id.month);
        month_two.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        month_two.setLabel("月");
        month_two.setCyclic(true);
        month_two.addScrollingListener(scrolTwolListener);

        day_two = (WheelView) view.findViewById(R.id.day);
        initTwoDay(curYear, curMonth);
        day_two.setLabel("日");
        day_two.setCyclic(true);
        day_two.addScrollingListener(scrolTwolListener);

        year_two.setCurrentItem(nYear - 1950);
        month_two.setCurrentItem(nMonth);
        day_two.setCurrentItem(nDate - 1);

        _date_two = nYear + "/" + (nMonth + 1 < 10 ? "0" + String.valueOf(nMonth + 1) : String.valueOf(nMonth + 1)) + "/" + (nDate < 10 ? "0" + String.valueOf(nDate) : String.valueOf(nDate));
        return view;
    }

    /**
     * Same month-length rule as getDay, used to size the second picker's day wheel.
     */
    private int getTwoDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
        }
        return day;
    }

    private void initTwoDay(int arg1, int arg2) {
        day_two.setAdapter(new NumericWheelAdapter(1, getTwoDay(arg1, arg2), "%02d"));
    }


    /**
     * Shared by the second picker's three wheels; it resizes day_two and rewrites _date_two the
     * same way the first listener does.
     */
    OnWheelScrollListener scrolTwolListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = year_two.getCurrentItem() + 1950;//年
            int n_month = month_two.getCurrentItem() + 1;//月

            initTwoDay(n_year, n_month);

            String enddate = (year_two.getCurrentItem() + 1950) + "/" + ((month_two.getCurrentItem() + 1) < 10 ? "0" + (month_two.getCurrentItem() + 1) : (month_two.getCurrentItem() + 1)) + "/" + ((day_two.getCurrentItem() + 1) < 10 ? "0" + (day_two.getCurrentItem() + 1) : (day_two.getCurrentItem() + 1));
            _date_two = enddate;

        }
    };

    /**
     * Called once per successful confirm, just before the dialog dismisses itself.
     */
    public interface OnItemOKDate {
        public void onItemOKDate(String selectedDate);
    }

    /*** *******************************************呼叫的接口*************************************************** ***/
    public OnItemOKDate getOnItemOKDateLister() {
        return onItemOKDateLister;
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDateLister) {
        this.onItemOKDateLister = onItemOKDateLister;
    }
    /*** *******************************************呼叫的接口*************************************************** ***/

}
