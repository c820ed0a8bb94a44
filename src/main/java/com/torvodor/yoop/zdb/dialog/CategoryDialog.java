/*
 * Shows a full-width, three-level category picker. After onCreate, init loads the top-level list
 * from the server. The children of the first top-level entry are fetched at once, and selecting
 * another entry in the left ListView fetches that entry's children. Each second-level entry
 * becomes a titled block in ll_catsLv23, with its third-level children laid out two per row.
 * Tapping a third-level image or name calls the abstract onChooseCat3, which subclasses implement;
 * the dialog does not dismiss itself there.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.ui.SimpleLVAdapter;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CategoryDialog extends Dialog {
    private ImageView header_img_return;
    private TextView header_txt_finish;
    private TextView header_tv_title;
    private Context mContext;
    private ListView frm_cgy_left_lv;
    /**
     * Each request object is built just before it is sent; requestCatLv23 is replaced with a new
     * instance on every selection.
     */
    private PlugHttpRequest requestCatLv1, requestCatLv23;

    /**
     * Created only once a non-empty top-level list arrives; getViewLv1 reads its selection and
     * items, so rows exist only after that.
     */
    private SimpleLVAdapter catLv1Adapter;
    /**
     * Right-hand container, cleared and refilled from each second-level response.
     */
    private LinearLayout ll_catsLv23;

    /**
     * Sizing the window and setting the content view here means every view exists before onCreate
     * runs init, which looks them up by id.
     */
    public CategoryDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        this.setContentView(R.layout.frm_category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Configures the static header and layout views, then starts the top-level request; it must
     * run after the content view is set.
     */
    private void init() {
        LinearLayout ll_catroot = (LinearLayout) findViewById(R.id.ll_catroot);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        // Indents the root from the left by the space_50 dimension; the other three margins are
        // zero.
        lp.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.space_50), 0, 0, 0);
        ll_catroot.setLayoutParams(lp);
        
        LinearLayout ll_catArea = (LinearLayout) findViewById(R.id.ll_catArea);
        LinearLayout.LayoutParams ll_catArea_LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        ll_catArea_LP.setMargins(0, 0, 0, 0);
        ll_catArea.setLayoutParams(ll_catArea_LP);
        
        TextView mHeaderTitle = (TextView) findViewById(R.id.header_tv_title);
        mHeaderTitle.setText("分类");
        ImageView mHeadphone = (ImageView) findViewById(R.id.header_img_home);
        mHeadphone.setVisibility(View.GONE);
        ImageView mHeadReturn = (ImageView) findViewById(R.id.header_img_return);
        mHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The search bar from the shared layout is hidden, so only the two category panels show.
        LinearLayout ll_searchBar = (LinearLayout) findViewById(R.id.ll_searchBar);
        ll_searchBar.setVisibility(View.GONE);

        ll_catsLv23 = (LinearLayout) findViewById(R.id.ll_catsLv23);
        frm_cgy_left_lv = (ListView) findViewById(R.id.frm_cgy_left_lv);

        requestCatLv1();
    }

    private void requestCatLv1(){
    	// The callback reads the "rows" array of the response as CategoryValue items and hands
    	// them to doSetCatLv1Grid.
    	requestCatLv1=new PlugHttpRequest(mContext){
    		@Override
    		protected void comRequest(JsonStrSerial respReuslt) {
    		    List<CategoryValue> lv1s=(List<CategoryValue>) respReuslt.getList("rows",CategoryValue.class);
    		    doSetCatLv1Grid(lv1s);
    		}
    		

    	};

    	// The request object must exist before searchCat1 uses it, which is why it is created
    	// first.
    	searchCat1();
    }
    
    
    /**
     * 方法说明（一级分类搜索）
     */
    private void searchCat1() {
    	String path = "loadbigcategorylist";
        // The top-level list is requested with no parameters.
        requestCatLv1.requestParaObj(path, null);
    }

    private void doSetCatLv1Grid(List<CategoryValue> catLev1s) {
        // A missing or empty list leaves the left list without an adapter and the right panel
        // untouched.
        if (catLev1s == null || catLev1s.isEmpty()) {
            return ;
        }
        // The first entry's children are loaded straight away, so the right panel fills without a
        // tap; this call happens before the adapter exists.
        requestCatLv23(catLev1s.get(0));
        catLv1Adapter = new SimpleLVAdapter(frm_cgy_left_lv) {

            @Override
            public View getCustView(int position, View view, ViewGroup parent) {
                return getViewLv1(position, view, parent);
            }

            @Override
            public void onItemSelect(View view, int position) {
                super.onItemSelect(view, position);
                // Invalidating redraws every row, so getViewLv1 moves the white highlight to the
                // newly selected position.
                notifyDataSetInvalidated();

                requestCatLv23((CategoryValue) catLv1Adapter.getItem(position));
            }
        };
        catLv1Adapter.setItems(catLev1s);
    }

    /**
     * Reuses the recycled view when one is given; the background is set on every call because a
     * recycled row may have been the selected one.
     */
    private View getViewLv1(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_category_txt, null);
        }

        if (position == catLv1Adapter.getSelectPosition()) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.cat1_bg);
        }

        CategoryValue catLV1 = (CategoryValue) catLv1Adapter.getItem(position);
        TextView textView = ((TextView) view.findViewById(R.id.item_cgy_txt));
        textView.setText(catLV1.getCatName());

        return view;
    }

    /**
     * Sends the category id as a string to fetch its second-level entries; each entry carries its
     * third-level children, read later via getChilds().
     */
    private void requestCatLv23(CategoryValue cat) {
    	String path = "querymidcategorylist";
        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put("catId", String.valueOf(cat.getCatId()));
        
        requestCatLv23=new PlugHttpRequest(mContext){
    		@Override
    		protected void comRequest(JsonStrSerial respReuslt) {
    		    List<CategoryValue> catLv2s=(List<CategoryValue>) respReuslt.getList("rows",CategoryValue.class);
	        	doSetCatLv23Grid(catLv2s);
    		}
    	};
    	
    	requestCatLv23.requestParaObj(path, paras);
    	
    }

    private void doSetCatLv23Grid(List<CategoryValue> catLv2s) {
        // Cleared before the empty check, so an empty response blanks the panel instead of leaving
        // the previous category's content.
        ll_catsLv23.removeAllViews();
        if (catLv2s == null || catLv2s.isEmpty()) {
            return;
        }
        for (CategoryValue cat2 : catLv2s) {
            LogUtils.d(cat2.getCatName(),cat2.getCatId());
            ll_catsLv23.addView(getViewLv2(cat2));
        }
    }

    private View getViewLv2(CategoryValue catLV2) {
        View viewCat2 = getLayoutInflater().inflate(R.layout.frm_category_lv_cat2, null);
        ((TextView) viewCat2.findViewById(R.id.tv_catLv2Name)).setText(catLV2.getCatName());

        initCat3Grid(catLV2, viewCat2);

        return viewCat2;
    }

    /**
     * Clears the cell container, then fills it with rows of third-level items; a second-level
     * entry with no children shows only its name.
     */
    private void initCat3Grid(CategoryValue catLV2, View catLv2View) {
        LinearLayout ll_custGridCat3_root = (LinearLayout) catLv2View.findViewById(R.id.ll_custGridCat3);
        ll_custGridCat3_root.removeAllViews();

        List<CategoryValue> catLV3s = catLV2.getChilds();
        if (catLV3s == null || catLV3s.isEmpty()) {
            return;
        }
        cycleAddCat3View(ll_custGridCat3_root, catLV3s);
    }

    /**
     * Places up to two items in each inflated row, removes them from the front of the list it
     * received, and recurses on the rest until the list is empty. Example: 5 items give rows of 2,
     * 2 and 1, and the received list ends up empty.
     */
    private void cycleAddCat3View(LinearLayout ll_custGridCat3_root, List<CategoryValue> leafCat3s) {
        if (leafCat3s == null || leafCat3s.isEmpty()) {
            return;
        }

            // 每行放两个三级分类，第三格隐藏
            View frm_category_gv_cat3 = getLayoutInflater().inflate(R.layout.frm_category_gv_cat3, null);
            // The third cell is always hidden; cell 2 is set up only when a second item exists,
            // otherwise it keeps its state from the layout.
            frm_category_gv_cat3.findViewById(R.id.ll_catCell3).setVisibility(View.GONE);
            int delCount = 0;
            if (leafCat3s.size() >= 1) {
                intCa3tCell((LinearLayout) frm_category_gv_cat3.findViewById(R.id.ll_catCell1), leafCat3s.get(0));
                delCount++;
            }
            if (leafCat3s.size() >= 2) {
                intCa3tCell((LinearLayout) frm_category_gv_cat3.findViewById(R.id.ll_catCell2), leafCat3s.get(1));
                delCount++;
            }
            // Removing index 0 delCount times drops exactly the items just placed, so the
            // recursion always shrinks the list.
            for (int i = 0; i < delCount; i++) {
                leafCat3s.remove(0);
            }
            ll_custGridCat3_root.addView(frm_category_gv_cat3);
            cycleAddCat3View(ll_custGridCat3_root, leafCat3s);
    }

    /**
     * Shows the cell, finds the image and name views by tag, loads the picture through
     * FileServiceUtil and ImageHelperUtils, and makes both views report cat.
     */
    private void intCa3tCell(LinearLayout cat3LL, final CategoryValue cat) {
        cat3LL.setVisibility(View.VISIBLE);
        CustomView catImg = (CustomView) cat3LL.findViewWithTag("tag_catImg");
        String picUrl = FileServiceUtil.getImgUrl(cat.getPicUrl(), null, 0);
        ImageHelperUtils
                .getImageLoaderView(catImg, picUrl, -1, -1, -1);
        TextView tag_catName = (TextView) cat3LL.findViewWithTag("tag_catName");
        tag_catName.setText(cat.getCatName());
        
        catImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onChooseCat3(cat);
            }
        });
        
        tag_catName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onChooseCat3(cat);
            }
        });
    }

    /**
     * Receives the tapped third-level category; the implementation decides whether to dismiss the
     * dialog.
     */
    public abstract void onChooseCat3(CategoryValue cat);


}
