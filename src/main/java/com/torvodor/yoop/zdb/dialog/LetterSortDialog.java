/*
 * Shows a full-width dialog that lets the user pick one name from a list of strings, either as a
 * plain list or grouped by the first letter of each name's pinyin, with a side letter bar. The
 * constructor starts a background thread that turns the names into SortModel entries, then builds
 * the views and shows the plain list. The right tab switches to the letter view once that thread
 * has set its finish flag; if the flag is not yet set, it polls every 100 ms behind a progress
 * dialog. Each mode installs its own search handlers, which filter either the DialogAdapter or the
 * SortAdapter. A tap reports the row text through OnItemSelectenerLister and closes the dialog.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.ui.sortlistview.CharacterParser;
import com.torvodor.yoop.zdb.ui.sortlistview.PinyinComparator;
import com.torvodor.yoop.zdb.ui.sortlistview.SideBar;
import com.torvodor.yoop.zdb.ui.sortlistview.SortAdapter;
import com.torvodor.yoop.zdb.ui.sortlistview.SortModel;

import framework.utils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LetterSortDialog extends Dialog{
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private DialogAdapter dlgAdapter;
    @ViewInject(R.id.frm_order_layout_bg)
    FrameLayout frm_order_layout_bg;
    private Context _context;
    private ArrayList<String> _data;
    private String _titel;
    /**
     * Set to 1 or 2, it picks the search hint, the left tab label and the row styling; any other
     * value leaves the layout defaults.
     */
    private int _ty;
    Button search_bar_right_txt;
    ImageView img_rfilter;
    TextView search_bar_right_scan;
    LinearLayout search_bar_left_lyt;
    EditText search_bar_txt_name;
    ImageView search_bar_img_icon;
    private TextView txt_left;
    private TextView txt_right;

    private ImageView image_left;
    private ImageView image_right;

    private PinyinComparator pinyinComparator;

    /**
     * Current mode: 1 is the plain list through DialogAdapter, 2 is the letter-grouped list
     * through SortAdapter. The item click handler reads it to know how to pull text from the
     * tapped row, so it must change whenever the list's adapter changes.
     */
    private int type = 1;

    public ImageView header_img_return;

    ImageView header_img_home;
    TextView header_tv_title;

    /**
     * Only read in initViews1, where a non-empty value is matched against the ends of the data
     * entries to choose the adapter's view type count.
     */
    private String _chooseStr = null;
    /**
     * Filled on the sort thread and read by the letter view after pingYinSortFinishFlag becomes
     * true; it holds every entry except the three header labels.
     */
    private List<SortModel> pinyinSortModel;
    //拼音初始化是否结束
    private boolean pingYinSortFinishFlag;
    //控制右下角进度条加载
    private TempletProgressDialog _progressDialog;

    /**
     * @param context
     * 控制器
     * @param dialogId
     * style标识id
     * @param data
     * 所提交的数据
     * @param titel
     * 标题
     * @param ty
     * [1.供应商关系|2.推荐品牌]
     */
    public LetterSortDialog(Context context, int dialogId, ArrayList<String> data, String titel, int ty) {
        super(context, dialogId);

        _context = context;
        _data = data;
        _titel = titel;
        _ty = ty;

        Window window = this.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;

        //在dialog创建之前先开始排序吧
        sortByPinyinData();

        // Applied before setContentView, so the dialog spans the screen width and its height
        // follows the content.
        window.setAttributes(params);

        setContentView(R.layout.dlg_lettersort);

        search_bar_right_txt = (Button) findViewById(R.id.search_bar_right_txt);
        img_rfilter = (ImageView) findViewById(R.id.search_bar_right_img);
        search_bar_right_scan = (TextView) findViewById(R.id.search_bar_right_scan);
        search_bar_left_lyt = (LinearLayout) findViewById(R.id.search_bar_left_lyt);
        search_bar_txt_name = (EditText) findViewById(R.id.search_bar_txt_name);
        search_bar_img_icon = (ImageView) findViewById(R.id.search_bar_img_icon);
        // The shared search bar layout carries extra buttons; only the text field and the search
        // icon are used here.
        search_bar_right_txt.setVisibility(View.GONE);
        img_rfilter.setVisibility(View.GONE);
        search_bar_right_scan.setVisibility(View.GONE);
        search_bar_left_lyt.setVisibility(View.GONE);
        if (ty == 1) {
            search_bar_txt_name.setHint("请输入供应商名称");
        } else if (ty == 2) {
            search_bar_txt_name.setHint("请输入品牌名称");
        }

        search_bar_txt_name.setHintTextColor(0xFFAAAAAA);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        //type：1是默认列表，2是首字母排序

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In the plain list each row is a GeneralButton. Taps on the two cooperation
                // header rows return early and keep the dialog open, while "全部" is not excluded
                // and can be returned as a selection.
                if (type == 1) {
                    GeneralButton gb = (GeneralButton) view;
                    if (gb != null) {
                        if (gb.getTxt_left().getText().toString().trim().equalsIgnoreCase("已合作"))
                            return;
                        if (gb.getTxt_left().getText().toString().trim().equalsIgnoreCase("未合作"))
                            return;
                        sel = gb.getTxt_left().getText().toString();
                    }

                } else if (type == 2) {
                    // In the letter list the code expects the row's child at index 2 to be a
                    // layout whose first child is the name TextView.
                    LinearLayout lyt = (LinearLayout) view;
                    if (lyt != null && lyt.getChildCount() > 1) {
                        LinearLayout glinear = (LinearLayout) lyt.getChildAt(2);
                        TextView stv = (TextView) glinear.getChildAt(0);
                        if (stv != null) {
                            sel = stv.getText().toString();
                        }
                    }
                }
                // Because sel is a field, when no text was read it still holds the previous
                // selection, or null the first time, when it is passed to the listener.
                if (onItemSelLister != null) {
                    onItemSelLister.OnItemClick(sel);
                }
                LetterSortDialog.this.dismiss();
            }
        });

        txt_left = (TextView) this.findViewById(R.id.dlg_filter_tag_txt_left);
        txt_right = (TextView) this.findViewById(R.id.dlg_filter_tag_txt_right);

        image_left = (ImageView) this.findViewById(R.id.dlg_filter_tag_bg_left);
        image_right = (ImageView) this.findViewById(R.id.dlg_filter_tag_bg_right);
        if (ty == 1) {
            txt_left.setText("供应商关系");
        } else if (ty == 2) {
            txt_left.setText("推荐品牌");
        }

        txt_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rebuilds the plain adapter on every tap, which also drops any search filter and
                // reinstalls the plain-mode search handlers.
                initViews1();
                txt_left.setTextColor(_context.getResources().getColor(R.color.red));
                txt_right.setTextColor(_context.getResources().getColor(R.color.color_black_333333));

                image_left.setVisibility(View.VISIBLE);
                image_right.setVisibility(View.GONE);

                type = 1;
            }
        });

        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPinYinBtn();
            }
        });

        // The dialog always opens in plain mode with the left tab highlighted.
        initViews1();

        txt_left.setTextColor(_context.getResources().getColor(R.color.red));
        txt_right.setTextColor(_context.getResources().getColor(R.color.color_black_333333));
        type = 1;

        header_img_return = (ImageView) findViewById(R.id.search_header_img_return);
        header_img_home = (ImageView) findViewById(R.id.search_header_img_home);
        header_tv_title = (TextView) findViewById(R.id.search_header_tv_title);

        header_tv_title.setText(_titel);
        header_img_home.setVisibility(View.GONE);
        header_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LetterSortDialog.this.dismiss();
            }
        });
    }

    OnItemSelectenerLister onItemSelLister;

    public OnItemSelectenerLister getOnItemSelLister() {
        return onItemSelLister;
    }

    public void setOnItemSelLister(OnItemSelectenerLister onItemSelLister) {
        this.onItemSelLister = onItemSelLister;
    }

    /**
     * Receives the chosen row text; it is called just before the dialog dismisses itself.
     */
    public interface OnItemSelectenerLister {
        void OnItemClick(String str);
    }

    /**
     * Switches to the letter view, and is public so callers can open the dialog straight into it.
     * If the background sort has not finished, it shows a progress dialog (created once and
     * reused) and starts polling; otherwise it switches at once.
     */
    public void clickPinYinBtn(){

        //点击右侧
        if (!pingYinSortFinishFlag) {
            if (_progressDialog == null) {
                _progressDialog = new TempletProgressDialog(_context, R.layout.dlg_mangocity_loading2, R.style.FullHeightDialog);
            }

            _progressDialog.show();
            waitPinYinInit();
        } else {
            pinYinSortInitFinish();
        }
    }

    //每100毫秒一次轮询，检测中文拼音初始化是否结束，如要未结束，则继续等待
    private void waitPinYinInit() {
        // The Handler is bound to the looper of the thread that creates it, so when started from a
        // UI tap each check and the final view switch run on the UI thread. For example, if
        // sorting takes 250 ms after the tap, the third check sees the flag and switches.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (pingYinSortFinishFlag) {
                    pinYinSortInitFinish();
                } else {
                    waitPinYinInit();
                }
            }
        }, 100);
    }

    //拼音初始化结束
    private void pinYinSortInitFinish() {
        // A progress dialog exists only if a tap came before the sort finished, so the null check
        // covers the direct path.
        if (_progressDialog != null) {
            _progressDialog.cancel();
        }
        Log.d("AA", "完成拼音初始化===" + pingYinSortFinishFlag);
        initViews2();

        txt_right.setTextColor(_context.getResources().getColor(R.color.red));
        txt_left.setTextColor(_context.getResources().getColor(R.color.color_black_333333));

        image_left.setVisibility(View.GONE);
        image_right.setVisibility(View.VISIBLE);
        type = 2;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Plain mode: hides the letter bar and its overlay, shows _data through a new DialogAdapter,
     * and wires both the Enter key and the search icon to filterData1.
     */
    private void initViews1() {

        pinyinComparator = new PinyinComparator();

        sideBar.setVisibility(View.GONE);
        dialog.setVisibility(View.GONE);

        // Position 0 is passed as the selected row, so the first row shows its check image.
        int selPos = 0;
        int typeNum = 2;
        // Each matching entry overwrites typeNum, so the last entry that _chooseStr ends with
        // wins. With no match typeNum stays 2, giving the adapter two view types.
        if (_chooseStr != null && _chooseStr.length() > 0 && _data.size() > 0) {
            for (int i = 0; i < _data.size(); i++) {
                if (_chooseStr.endsWith(_data.get(i).toString().trim())) {
                    typeNum = i;
                }
            }
        }

        dlgAdapter = new DialogAdapter(_data, selPos, typeNum, _ty);
        sortListView.setAdapter(dlgAdapter);
        sortListView.setDivider(getContext().getResources().getDrawable(R.drawable.skyline_orderdetails_fullline));

        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter filters, so a single press does not filter
                // twice; returning false lets the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String name = search_bar_txt_name.getText().toString().trim();
                    filterData1(name);

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        search_bar_img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = search_bar_txt_name.getText().toString().trim();
                filterData1(name);
            }
        });
    }

    /**
     * Letter mode: shows the side bar, sorts pinyinSortModel with PinyinComparator, shows it
     * through SortAdapter, and wires search to filterData2. It needs the sort thread to have
     * finished first, which is why it is reached only through pinYinSortInitFinish.
     */
    private void initViews2() {

        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);
        sideBar.setVisibility(View.VISIBLE);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touching a letter scrolls to the first row of that section; -1 means no entry
                // has that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        // Sorts the shared list in place, so the SortAdapter and later filters all see this order.
        Collections.sort(pinyinSortModel, pinyinComparator);

        adapter = new SortAdapter(_context, pinyinSortModel);
        sortListView.setAdapter(adapter);
        sortListView.setDivider(null);

        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String name = search_bar_txt_name.getText().toString().trim();
                    filterData2(name);

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        search_bar_img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = search_bar_txt_name.getText().toString().trim();
                filterData2(name);
            }
        });
    }


    // 为ListView填充数据
    private List<SortModel> filledData(ArrayList<String> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i));
            CharacterParser.getInstance().getSelling(date.get(i)).toUpperCase(Locale.CHINA);
            String sortString = "A";
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setSortLetters("A");
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 启个线程对中文的名字是拼音进行排序
     */
    private void sortByPinyinData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared first and set again after the try block, so it becomes true
                // even when sorting throws, which lets the polling loop end.
                pingYinSortFinishFlag = false;
                try {
                    subThreadSortPinYin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pingYinSortFinishFlag = true;
            }
        }).start();
    }

    private void subThreadSortPinYin() throws Exception {
        Log.d("AA", "中文拼音排序--BEGIN");
        //开始拼音
        if (pinyinSortModel == null) {
            pinyinSortModel = new ArrayList<>();
        }
        for (int i = 0; i < _data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(_data.get(i));
            // The three header labels are kept out of the letter view.
            if (sortModel.getName().equals("全部") || sortModel.getName().equals("已合作") || sortModel.getName().equals("未合作")) {
                continue;
            }
            String firstChar = _data.get(i).substring(0, 1);

            //取出汉字
            if (firstChar.getBytes().length == 3 || firstChar.getBytes().length == 2) {
                sortModel.setSortLetters(CharacterParser.getInstance().getSelling(firstChar).substring(0, 1).toUpperCase(Locale.CHINA));
            } else {
                sortModel.setSortLetters("#");
            }
            pinyinSortModel.add(sortModel);
        }

        Log.d("AA", "中文拼音排序--END");
    }

    /**
     * Plain-mode search: an empty query restores the full _data; otherwise it keeps entries that
     * contain the query as a case-sensitive substring, so "电" keeps both "电器" and "家电". When
     * nothing matches, a toast is shown and the adapter still receives the empty list.
     */
    private void filterData1(String filterStr) {
        ArrayList<String> filterDateList = new ArrayList<String>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = _data;
        } else {
            filterDateList.clear();
            for (String dname : _data) {
                String name = dname;
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(dname);
                }
            }
        }
        if (filterDateList.size() < 1) {
            Toast toast = Toast.makeText(_context, "未查询到数据!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        dlgAdapter.updateListView(filterDateList);
    }

    /**
     * Letter-mode search keeps a model when its name contains the query or its sort letter starts
     * with the upper-cased query. For example, "h" keeps every model under "H" plus any name
     * containing "h". An empty query uses pinyinSortModel itself, so the sort below reorders the
     * shared list.
     */
    private void filterData2(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = pinyinSortModel;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : pinyinSortModel) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || sortModel.getSortLetters().startsWith(filterStr.toString().toUpperCase(Locale.CHINA))) {
                    filterDateList.add(sortModel);
                }
            }
        }
        if (filterDateList.size() < 1) {
            Toast toast = Toast.makeText(_context, "未查询到数据!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    //选中的条目名称
    private String sel;


    /**
     * Hides the tab row, so the user stays in the plain mode the dialog opens with.
     */
    public void hideTypeChooseItem(){
        this.findViewById(R.id.dlg_filter_tag_lyt).setVisibility(View.GONE);
    }

    /**
     * Adapter for plain mode. Rows for "全部", "已合作", "未合作" and any entry containing "所有" use the
     * filter row layout; all other rows use the base layout.
     */
    class DialogAdapter extends BaseAdapter {

        ArrayList<String> _datas;
        int _selPos = 0;
        int _typeNum = 0;
        int _currentType;
        int _ty = 0;

        /**
         * For ty 2 it copies at most the first 20 entries, trimmed, so a list of 35 brands shows
         * 20. For any other ty it keeps the caller's list object itself.
         */
        public DialogAdapter(ArrayList<String> datas, int selPos, int typeNum, int ty) {
            if (ty == 2) {
                _datas = new ArrayList<>();
                if (datas.size() > 20) {
                    for (int i = 0; i < 20; i++) {
                        this._datas.add(datas.get(i).toString().trim());
                    }
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        this._datas.add(datas.get(i).toString().trim());
                    }
                }

            } else {
                this._datas = datas;
            }

            this._selPos = selPos;
            this._typeNum = typeNum;
            this._ty = ty;
        }

        public void updateListView(ArrayList<String> mSortList) {
            this._datas = mSortList;
            notifyDataSetChanged();
        }

        public int getCount() {
            return _datas.size();
        }

        /**
         * Returns the position rather than the entry; the click handler reads the text from the
         * row view instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (null != _datas && null != _datas.get(position)) {
                return (_datas.get(position).equals("全部") || _datas.get(position).contains("所有") || _datas.get(position).equals("已合作") || _datas.get(position).equals("未合作"))
                        ? 1 : 0;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Android's ListView expects every value returned by getItemViewType to be below this
            // count; with the default of 2, both 0 and 1 fit.
            return _typeNum;
        }

        public View getView(int position, View convertView,
                            ViewGroup parent) {
            this._currentType = getItemViewType(position);
            // With a count of 0 or 1, every row is drawn as a header row, so recycled views never
            // mix the two layouts.
            if (this._typeNum <= 1)
                this._currentType = 1;
            if (this._currentType == 1) {
                Hold tag = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_filter_listview_item, null);

                    tag = new Hold();
                    tag.gb = (GeneralButton) convertView.findViewById(R.id.dlg_filter_lv_item_lyt);
                    tag.gb.setGeneralButtonBgNull();
                    tag.gb.setGeneralButtonHight(43, 3);
                    convertView.setTag(tag);
                } else {
                    tag = (Hold) convertView.getTag();
                }

                // Only the row at _selPos shows the check image; every other row hides it, since
                // recycled rows may still have it showing.
                if (_selPos == position) {
                    tag.gb.getImg_right().setVisibility(View.VISIBLE);

                } else {
                    tag.gb.getImg_right().setVisibility(View.GONE);
                }
                tag.gb.getTxt_left().setText(_datas.get(position));
                // Cooperation header rows are coloured red and "全部" gray; other text keeps
                // whatever colour the row view already had.
                if (tag.gb.getTxt_left().getText().toString().contains("已合作")
                        || tag.gb.getTxt_left().getText().toString().contains("未合作")) {
                    tag.gb.setTxt_leftColor(0xffEA1C1C);
                } else if (tag.gb.getTxt_left().getText().toString().contains("全部")) {
                    tag.gb.setTxt_leftColor(0xff595959);
                }

                return convertView;
            }

            Hold tag = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_base_listview_item, null);

                tag = new Hold();
                tag.gb = (GeneralButton) convertView.findViewById(R.id.dlg_base_lv_item_lyt);
                // Styling is applied only when a row is inflated, because recycled rows keep it;
                // in ty 1 the text is also indented.
                if (_ty == 1) {
                    tag.gb.setGeneralButtonBgNull();
                    tag.gb.setGeneralButtonHight(43, 3);
                    tag.gb.setTxt_leftMargins(40, 0, 0, 0, 2);
                    tag.gb.setTxt_leftColor(0xff595959);
                } else if (_ty == 2) {
                    tag.gb.setGeneralButtonBgNull();
                    tag.gb.setGeneralButtonHight(43, 3);
                    tag.gb.setTxt_leftColor(0xff595959);
                }

                convertView.setTag(tag);
            } else {
                tag = (Hold) convertView.getTag();
            }

            if (_selPos == position) {
                tag.gb.getImg_right().setVisibility(View.VISIBLE);

            } else {
                tag.gb.getImg_right().setVisibility(View.GONE);
            }
            tag.gb.txt_left.setText(_datas.get(position));

            return convertView;
        }

        /**
         * Stored in the row's tag, so recycled rows reuse the GeneralButton without looking it up
         * again.
         */
        class Hold {
            GeneralButton gb;
        }
    }
}
