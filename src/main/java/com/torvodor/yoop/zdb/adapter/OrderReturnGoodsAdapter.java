/*
 * Binds a list of OrderReturnValue rows to editable return rows. Each row has a pack count and a
 * bulk count with plus and minus buttons, a note field and a selection checkbox. Every edit writes
 * back into the row model and recomputes that row's pay value as bulk count times bulk price plus
 * pack count times pack price; getTotal and getCount then refresh the summary views handed in by
 * the host. Quantities are capped so that pack count times pack unit quantity plus bulk count
 * stays within the row's total bulk quantity, and bulk counts that reach a full pack are folded
 * into packs. Row views are recycled, so each widget carries its current row index as a tag for
 * listeners to read at event time, and three index fields remember the last touched field so focus
 * can be restored after rebinding.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.OrderReturnValue;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.List;

/**
 * 订单退货商品列表适配器
 */
public class OrderReturnGoodsAdapter extends BaseAdapter {
	private final String TAG = "OrderReturnGoodsAdapter";
	private Context _context;
	/**
	 * The live row list. Every handler edits its elements in place, and getList returns this same
	 * list.
	 */
	private List<OrderReturnValue> _orderReturnValue;
	/**
	 * Views owned by the host screen: getTotal writes the selected total here, and getCount writes
	 * the selected row count into the next one.
	 */
	private TextView _text_total;
	private TextView _text_count;
	/**
	 * Host checkbox kept in step with the rows. getCount checks it when every row is selected and
	 * unchecks it when none is, and unchecking any row unchecks it.
	 */
	private CheckBox _checkbox;
	
	public OrderReturnGoodsAdapter(Context context, List<OrderReturnValue> orderReturnValue, TextView text_total, TextView text_count, CheckBox checkbox){
		this._context = context;
		this._orderReturnValue = orderReturnValue;
		this._text_total = text_total;
		this._text_count = text_count;
        this._checkbox = checkbox;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return _orderReturnValue == null ? 0 : _orderReturnValue.size();
	}

	@Override
	public Object getItem(int index) {
		return _orderReturnValue.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row position doubles as the id.
		return index;
	}

    /**
     * Builds or rebinds one row. Listeners for the buttons, quantity fields and note are attached
     * only when a view is first inflated, and they find their row through the widgets' tags, which
     * are refreshed on every call. The checkbox listener is replaced on every call. Model values
     * are then written into the fields, and focus is restored to the last touched field of this
     * row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "position = "+position);
        ContactItemView view;
        if(convertView == null){
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_orderreturngoods, null);
            view = new ContactItemView();
            view.checkbox = (CheckBox)convertView.findViewById(R.id.item_frm_orderreturn_checkbox);
            view.image_picName = (CustomView)convertView.findViewById(R.id.item_frm_orderreturn_image);
            view.txt_goodsName = (TextView)convertView.findViewById(R.id.item_frm_orderreturn_text_goodsname);
            view.txt_spec = (TextView)convertView.findViewById(R.id.item_frm_orderreturn_text_spec);
            view.txt_bulkPrice = (TextView)convertView.findViewById(R.id.item_frm_orderreturn_text_bulkPrice);
            view.txt_packPrice = (TextView)convertView.findViewById(R.id.item_frm_orderreturn_text_packPrice);
            view.txt_payValue = (TextView)convertView.findViewById(R.id.item_frm_orderreturn_text_purValue);
            view.edit_bulkQty = (EditText)convertView.findViewById(R.id.item_frm_orderreturn_edit_bulkQty);
            view.edit_packQty = (EditText)convertView.findViewById(R.id.item_frm_orderreturn_edit_packQty);
            view.edit_note = (EditText)convertView.findViewById(R.id.item_frm_orderreturn_edit_note);
            view.image_packMinus = (ImageView)convertView.findViewById(R.id.item_frm_orderreturn_iv_packMinus);
            view.image_packPlus = (ImageView)convertView.findViewById(R.id.item_frm_orderreturn_iv_packPlus);
            view.image_blukMinus = (ImageView)convertView.findViewById(R.id.item_frm_orderreturn_iv_blukMinus);
            view.image_bulkPlus = (ImageView)convertView.findViewById(R.id.item_frm_orderreturn_iv_bulkPlus);
            view.item_frm_orderreturn_ll_blukQtyInpuArea=(LinearLayout)convertView.findViewById(R.id.item_frm_orderreturn_ll_blukQtyInpuArea);
            view.item_frm_orderreturn_titel_blukqty=(TextView)convertView.findViewById(R.id.item_frm_orderreturn_titel_blukqty);

            // Each tag holds the row index. Listeners read it at event time instead of capturing
            // position, because the same view is later reused for other rows.
            view.image_packMinus.setTag(position);
            view.image_packPlus.setTag(position);
            view.image_blukMinus.setTag(position);
            view.image_bulkPlus.setTag(position);
            view.edit_bulkQty.setTag(position);
            view.edit_packQty.setTag(position);
            view.edit_note.setTag(position);
            view.checkbox.setTag(position);
            view.txt_payValue.setTag(position);

            //给控件添加事件
            	final ContactItemView viewTemp = view;
                // Lowers the pack count only while it is above zero, with blank fields read as 0.
                // Pay comes from the field texts: bulk 3 at 2.5 and pack 2 going to 1 at 28 gives
                // 7.5 + 28 = 35.5.
                view.image_packMinus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position = (Integer)viewTemp.edit_packQty.getTag();
                        String edittextStr = viewTemp.edit_packQty.getText().toString().trim();
                        if("".equals(edittextStr)){
                            edittextStr = "0";
                        }
                        int packqty = Integer.parseInt(edittextStr);

                        String edittextBulk = viewTemp.edit_bulkQty.getText().toString().trim();
                        if("".equals(edittextBulk)){
                            edittextBulk = "0";
                        }
                        int bulkqty = Integer.parseInt(edittextBulk);


                        if(packqty > 0){
                            packqty -= 1;

                            //修改数据
                            _orderReturnValue.get(position).setPackQty(packqty);

                            viewTemp.edit_packQty.setText(packqty+"");

                            double bulkPayValue =bulkqty*_orderReturnValue.get(position).getBulkPrice();
                            Double temptotal = bulkPayValue+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue(temptotal);

                            viewTemp.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }
                    }
                });

                // Leaving a blank pack field puts back 0 in both the field and the model. The pay
                // value and the total are then recomputed.
                view.edit_packQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v,  boolean hasFocus) {
                        if(!hasFocus){
                            String edittextPack = viewTemp.edit_packQty.getText().toString().trim();
                            if("".equals(edittextPack)){
                                int position = (Integer)viewTemp.edit_packQty.getTag();
                                //设为0
                                viewTemp.edit_packQty.setText("0");
                                //修改数据
                                _orderReturnValue.get(position).setPackQty(0);
                                Double temptotal = _orderReturnValue.get(position).getBulkQty()*_orderReturnValue.get(position).getBulkPrice();
                                _orderReturnValue.get(position).setPayValue(temptotal);
                                viewTemp.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                                getTotal(_orderReturnValue);
                            }
                        }
                    }
                });
                view.image_packPlus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position = (Integer)viewTemp.edit_packQty.getTag();
                        String edittextStr = viewTemp.edit_packQty.getText().toString().trim();
                        if("".equals(edittextStr)){
                            edittextStr = "0";
                        }
                        int packqty = Integer.parseInt(edittextStr);

                        String edittextBulk = viewTemp.edit_bulkQty.getText().toString().trim();
                        if("".equals(edittextBulk)){
                            edittextBulk = "0";
                        }
                        int bulkqty = Integer.parseInt(edittextBulk);

                        // The check counts the would-be pack in bulk units. With unit 12, bulk 5,
                        // pack 1 and total 30, (1+1)*12+5 = 29 fits. A further press gives 3*12+5
                        // = 41, so the toast shows and nothing changes.
                        if(((packqty+1) * _orderReturnValue.get(position).getPackUnitQty()+bulkqty)
                                <= _orderReturnValue.get(position).getTotalBulkQty()){
                            packqty += 1;

                            //修改数据
                            _orderReturnValue.get(position).setPackQty(packqty);
                            viewTemp.edit_packQty.setText(packqty+"");

                            double bulkPayValue =bulkqty*_orderReturnValue.get(position).getBulkPrice();
                            Double temptotal = bulkPayValue+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue(temptotal);

                            viewTemp.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }else{
                            ToastShow.showToast(_context, "退货数量不能大于订单数量", 1000);
                        }

                    }
                });
                // Mirror of the pack minus button for the bulk count. A decrease cannot pass the
                // cap, so only the zero floor is checked.
                view.image_blukMinus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position = (Integer)viewTemp.edit_bulkQty.getTag();
                        String edittextStr = viewTemp.edit_bulkQty.getText().toString().trim();
                        if("".equals(edittextStr)){
                            edittextStr = "0";
                        }
                        int bulkqty = Integer.parseInt(edittextStr);

                        String edittextPack = viewTemp.edit_packQty.getText().toString().trim();
                        if("".equals(edittextPack)){
                            edittextPack = "0";
                        }
                        int packqty = Integer.parseInt(edittextPack);


                        if(bulkqty > 0){
                            bulkqty -= 1;

                            //修改数据
                            _orderReturnValue.get(position).setBulkQty(bulkqty);
                            viewTemp.edit_bulkQty.setText(bulkqty+"");

                            double bulkPayValue =bulkqty*_orderReturnValue.get(position).getBulkPrice();
                            Double temptotal = bulkPayValue+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue(temptotal);

                            viewTemp.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }
                    }
                });
                // Same as the pack field's blur handler: an empty bulk field becomes 0, and the
                // pay value keeps only the pack part, read from the model.
                view.edit_bulkQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v,  boolean hasFocus) {
                        if(!hasFocus){
                            String edittextBulk = viewTemp.edit_bulkQty.getText().toString().trim();
                            if("".equals(edittextBulk)){
                                int position = (Integer)viewTemp.edit_bulkQty.getTag();
                                //设为0
                                viewTemp.edit_bulkQty.setText("0");
                                //修改数据
                                _orderReturnValue.get(position).setBulkQty(0);
                                Double temptotal = _orderReturnValue.get(position).getPackQty()*_orderReturnValue.get(position).getPackPrice();
                                _orderReturnValue.get(position).setPayValue(temptotal);
                                viewTemp.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                                getTotal(_orderReturnValue);
                            }
                        }
                    }
                });
                view.image_bulkPlus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position = (Integer)viewTemp.edit_bulkQty.getTag();
                        String edittextStr = viewTemp.edit_bulkQty.getText().toString().trim();
                        if("".equals(edittextStr)){
                            edittextStr = "0";
                        }
                        int bulkqty = Integer.parseInt(edittextStr);

                        String edittextPack = viewTemp.edit_packQty.getText().toString().trim();
                        if("".equals(edittextPack)){
                            edittextPack = "0";
                        }
                        int packqty = Integer.parseInt(edittextPack);

                        // Adding one bulk unit must keep the total units within the row's total
                        // bulk quantity. The multiplier of 1 is the bulk unit itself.
                        if(((bulkqty+1) * 1 + packqty*_orderReturnValue.get(position).getPackUnitQty()) <= _orderReturnValue.get(position).getTotalBulkQty()){
                            bulkqty += 1;


                            //如果散数超过单位数量，转换为箱数
                            int tempqty = bulkQtyTopackQty(bulkqty,_orderReturnValue.get(position).getPackUnitQty());
                            // bulkQtyTopackQty returns -1 below a full pack. Otherwise the count
                            // has just reached the unit, e.g. 11 to 12 with unit 12, so the
                            // remainder 0 stays in bulk and exactly one pack is added.
                            if(tempqty == -1){//不需要进箱
                                //修改数据
                                _orderReturnValue.get(position).setBulkQty(bulkqty);
                                viewTemp.edit_bulkQty.setText(bulkqty+"");
                            }else{
                                //修改数据
                                _orderReturnValue.get(position).setBulkQty(tempqty);
                                viewTemp.edit_bulkQty.setText(tempqty+"");

                                //数量为散数转换
                                bulkqty = tempqty;

                                packqty += 1;
                                //修改数据
                                _orderReturnValue.get(position).setPackQty(packqty);
                                viewTemp.edit_packQty.setText(packqty+"");
                            }

                            // Uses the converted counts, so the price reflects the whole packs
                            // plus the leftover bulk.
                            Double temptotal = bulkqty*_orderReturnValue.get(position).getBulkPrice()+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue(temptotal);

                            viewTemp.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }else{
                            ToastShow.showToast(_context, "退货数量不能大于订单数量", 1000);
                        }
                    }
                });
                //散数 EditText
                view.edit_bulkQty.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Records the touched row so getView can give focus back to this field
                        // after the list rebinds. Returning false lets the EditText handle the
                        // touch as usual.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            index_bulkQty = (Integer) (v.getTag());
                        }
                        return false;
                    }
                });
                // Type 1 marks the bulk watcher, and types 2 and 3 below mark the pack and note
                // watchers. Each watcher is bound to this holder.
                view.edit_bulkQty.addTextChangedListener(new MyTextWatcher(view,1));
                //箱数
                view.edit_packQty.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            index_packQty = (Integer) (v.getTag());
                        }
                        return false;
                    }
                });
                view.edit_packQty.addTextChangedListener(new MyTextWatcher(view,2));
                //备注
                view.edit_note.setTag(position);
                view.edit_note.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            index_note = (Integer) (v.getTag());
                        }
                        return false;
                    }
                });
                view.edit_note.addTextChangedListener(new MyTextWatcher(view,3));


            // Stores the holder so a recycled view skips the lookups above.
            convertView.setTag(view);

        }else{
            // A recycled view keeps the listeners it got at inflation, so only the tags are
            // pointed at the new row.
            view = (ContactItemView)convertView.getTag();
            view.image_packMinus.setTag(position);
            view.image_packPlus.setTag(position);
            view.image_blukMinus.setTag(position);
            view.image_bulkPlus.setTag(position);
            view.edit_bulkQty.setTag(position);
            view.edit_packQty.setTag(position);
            view.edit_note.setTag(position);
            view.checkbox.setTag(position);
            view.txt_payValue.setTag(position);
        }

        final ContactItemView viewTemp = view;
        // Set on every bind, before the setChecked below. A recycled box whose state changes
        // during binding therefore runs this listener too; it writes back the row's own stored
        // value and refreshes the count and total.
        view.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (Integer)viewTemp.checkbox.getTag();
                _orderReturnValue.get(position).setSelect(isChecked);
                getCount(_orderReturnValue);
                getTotal(_orderReturnValue);

                if (!isChecked) {
                	_checkbox.setChecked(false);
                }
            }
        });

        boolean  isSelected = _orderReturnValue.get(position).isSelect();
        view.checkbox.setChecked(isSelected);

        OrderReturnValue value = _orderReturnValue.get(position);

        //数据不为空才设置
        if(value != null){
            // A bulk field still focused from another row runs its watcher on the setText below,
            // and that watcher reads the pack field, so the pack field gets this row's value first.
            if(view.edit_bulkQty.isFocused()){
                view.edit_packQty.setText(String.valueOf(value.getPackQty()));
            }
            // The quantity watchers act only on a focused field, so these setText calls on
            // unfocused fields leave the model untouched.
            view.edit_bulkQty.setText(String.valueOf(value.getBulkQty()));
            view.edit_packQty.setText(String.valueOf(value.getPackQty()));
            // A null note shows as an empty field.
            view.edit_note.setText(value.getNotes() == null ? "" : String.valueOf(value.getNotes()));
            view.txt_payValue.setText(CodeUtil.DF.format(value.getPayValue()));
        }

        //散数
        view.edit_bulkQty.clearFocus();
        // Focus is cleared on every bind and given back only to the remembered row. This keeps a
        // recycled view from carrying focus into another row.
        if(index_bulkQty != -1 && index_bulkQty == position){
            view.edit_bulkQty.requestFocus();
        }

        //箱数
        view.edit_packQty.clearFocus();
        if(index_packQty != -1 && index_packQty == position){
            view.edit_packQty.requestFocus();
        }

        //备注
        view.edit_note.clearFocus();
        if(index_note != -1 && index_note == position){
            view.edit_note.requestFocus();
        }

        //商品信息
        OrderReturnValue orv = _orderReturnValue.get(position);
        if(orv != null){
            // Builds the picture address from the row's picture path and loads it into the custom
            // image view.
            String picUrl = FileServiceUtil.getImgUrl(this._orderReturnValue.get(position).getPicUrl(),null,0);
        	ImageHelperUtils.getImageLoaderView((CustomView)view.image_picName, picUrl, -1, -1, -1);

        	view.txt_goodsName.setText(orv.getGoodsName());
        	view.txt_spec.setText("规格: "+orv.getSpec());
        	// Prices are shown as raw numbers here, while pay values go through CodeUtil.DF.
        	view.txt_packPrice.setText("件价: ¥"+orv.getPackPrice());
        	view.txt_bulkPrice.setText("散价: ¥"+orv.getBulkPrice());
        	// Repeats the pay value and selection set above, reading from the same row.
        	view.txt_payValue.setText(CodeUtil.DF.format(orv.getPayValue()));
        	view.checkbox.setChecked(orv.isSelect());
        }

        return convertView;
    }

	/**
	 * Row holder: the views looked up once per inflated row, kept as the row view's tag.
	 */
	class ContactItemView{
		public CheckBox checkbox;
		public CustomView image_picName;
		public TextView txt_goodsName;
		public TextView txt_spec;
		public TextView txt_bulkPrice;
		public TextView txt_packPrice;
		public TextView txt_payValue;
		public EditText edit_bulkQty;
		public EditText edit_packQty;
        public EditText edit_note;

        public ImageView image_packMinus;
        public ImageView image_packPlus;
        public ImageView image_blukMinus;
        public ImageView image_bulkPlus;
        public LinearLayout item_frm_orderreturn_ll_blukQtyInpuArea;
        public TextView item_frm_orderreturn_titel_blukqty;

    }

	/**
	 * Returns the live list, which holds the quantities, notes and selections edited through the
	 * rows.
	 */
	public List<OrderReturnValue> getList(){
		return _orderReturnValue;
	}

	/**
	 * Only swaps the reference. The list view redraws from the new list once the adapter is
	 * notified.
	 */
	public void setList(List<OrderReturnValue> listOrv){
		this._orderReturnValue = listOrv;
	}

    //内部类--文本监听
    class MyTextWatcher implements TextWatcher{

        /**
         * Holder of the row view this watcher was created for. The row index comes from the
         * holder's tags.
         */
        private ContactItemView mHolder;
        /**
         * 1 for the bulk field, 2 for the pack field, 3 for the note.
         */
        private int _type = 0;
        /**
         * Set while the watcher rewrites a field itself, so the nested afterTextChanged call from
         * that setText returns at once.
         */
        private boolean isChanged = false;

        public MyTextWatcher(ContactItemView holder,int type){
            mHolder = holder;
            _type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s){
            // Empty text is skipped for all three types, so clearing a field leaves the model as
            // it was. Quantity fields go back to 0 through the blur handlers instead.
            if(isChanged == false && s != null && !"".equals(s.toString()) && s.length() >= 1){
                //散数值
                if(_type == 1){
                    // Only a focused field counts here. setText on an unfocused field, as getView
                    // does, is ignored.
                    if(mHolder.edit_bulkQty.isFocused()){
                        isChanged = true;
                        int position = (Integer)mHolder.edit_bulkQty.getTag();
                        String edittextBulk = mHolder.edit_bulkQty.getText().toString();
                        int bulkqty = Integer.parseInt(edittextBulk);
                        String edittextPack = mHolder.edit_packQty.getText().toString();
                        int packqty = Integer.parseInt(edittextPack);


                        // The cap compares total bulk units. With unit 12, pack 1, total 50 and 26
                        // typed, 26 + 12 = 38 fits.
                        if(( bulkqty +_orderReturnValue.get(position).getPackUnitQty() * packqty)
                        		<= _orderReturnValue.get(position).getTotalBulkQty()){
                            //如果散数超过单位数量，转换为箱数
                            int tempqty = bulkQtyTopackQty(bulkqty,_orderReturnValue.get(position).getPackUnitQty());
                            // Below a full pack, the typed text is stored as is.
                            if(tempqty == -1){//不需要进箱
                                //修改数据
                                _orderReturnValue.get(position).setBulkQty(Integer.valueOf(s.toString()));
                            }else{
                                //修改数据
                                _orderReturnValue.get(position).setBulkQty(tempqty);
                                // Continuing with 26 and unit 12: the remainder 2 stays as bulk,
                                // and 26 / 12 = 2 packs are added to the 1 already there, giving
                                // 3. Pay becomes 2 bulk plus 3 packs. The conversion keeps bulk
                                // plus unit times pack at 38, so the cap still holds.
                                mHolder.edit_bulkQty.setText(tempqty+"");

                                packqty += GetPackQty(bulkqty,_orderReturnValue.get(position).getPackUnitQty());
                                //修改数据
                                _orderReturnValue.get(position).setPackQty(packqty);
                                mHolder.edit_packQty.setText(packqty+"");

                                //数量为散数转换
                                bulkqty = tempqty;
                            }

                            Double temptotal = bulkqty*_orderReturnValue.get(position).getBulkPrice()+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue( temptotal);

                            mHolder.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }else{
                        	 // Over the cap, the bulk count is reset to 0 and the pay value keeps
                        	 // only the pack part.
                        	 ToastShow.showToast(_context, "退货数量不能大于订单数量", 1000);
                            mHolder.edit_bulkQty.setText(String.valueOf("0"));
                            _orderReturnValue.get(position).setBulkQty(0);

                            Double temptotal = 0*_orderReturnValue.get(position).getBulkPrice()+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue( temptotal);

                            mHolder.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }
                        isChanged = false;
                    }
                }
                else if(_type == 2 ){
                    // Pack counts are stored as typed, with no folding, and reset to 0 when they
                    // pass the cap.
                    if(mHolder.edit_packQty.isFocused()){
                        isChanged = true;
                        int position = (Integer)mHolder.edit_packQty.getTag();
                        String edittextBulk = mHolder.edit_bulkQty.getText().toString();
                        int bulkqty = Integer.parseInt(edittextBulk);
                        String edittextPack = mHolder.edit_packQty.getText().toString();
                        int packqty = Integer.parseInt(edittextPack);

                        if(( bulkqty +_orderReturnValue.get(position).getPackUnitQty() * packqty)
                        		<= _orderReturnValue.get(position).getTotalBulkQty()){
                            //修改数据
                            _orderReturnValue.get(position).setPackQty(Integer.valueOf(s.toString()));

                            Double temptotal = bulkqty*_orderReturnValue.get(position).getBulkPrice()+packqty*_orderReturnValue.get(position).getPackPrice();
                            //修改数据
                            _orderReturnValue.get(position).setPayValue( temptotal);

                            mHolder.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                            getTotal(_orderReturnValue);
                        }else{
                        	 ToastShow.showToast(_context, "退货数量不能大于订单数量", 1000);
                             mHolder.edit_packQty.setText("0");

                             _orderReturnValue.get(position).setPackQty(0);

                             Double temptotal = bulkqty*_orderReturnValue.get(position).getBulkPrice()+0*_orderReturnValue.get(position).getPackPrice();
                             //修改数据
                             _orderReturnValue.get(position).setPayValue( temptotal);

                             mHolder.txt_payValue.setText(CodeUtil.DF.format(temptotal));
                             getTotal(_orderReturnValue);
                        }

                        isChanged = false;
                    }
                }
                else if (_type == 3){
                    // The toast only warns; the longer note is still stored below. This branch has
                    // no focus check, so getView's setText lands here too. It writes the row's own
                    // note back, since the tag already points at that row.
                    if(s.toString().length() > 45){
                    	ToastShow.showToast(_context, "退货原因最多为45个字!", 1000);
                    }
                    int position = (Integer)mHolder.edit_note.getTag();
                    _orderReturnValue.get(position).setNotes(s.toString());
                }
            }
        }
    }
    
    /**
     * Sums the pay values of selected rows only and writes the result, formatted by CodeUtil.DF,
     * into the host total view. Selected rows at 35.5 and 12 give 47.5. An empty list shows a
     * fixed 0.00.
     */
    public void getTotal(List<OrderReturnValue>  listOrv){
        if(listOrv.size() > 0){
            Double temptotal = 0.0d;
            for(int i=0;i<listOrv.size();i++){
                if(listOrv.get(i).isSelect()){
                    temptotal += listOrv.get(i).getPayValue();
                }
            }
            _text_total.setText("合计: ¥"+ CodeUtil.DF.format(temptotal));
        }else{
            _text_total.setText("合计: ¥0.00");
        }
    }
    
    /**
     * This overload is separate from BaseAdapter.getCount(). It writes the number of selected rows
     * into the host count view and syncs the host checkbox: checked when all rows are selected,
     * unchecked when none are, and left as it is for a partial selection. For example, 3 rows with
     * 3 selected check it.
     */
    public void getCount(List<OrderReturnValue> listOrv){
        if(listOrv.size() > 0){
            int tempcount = 0;
            for(int i=0; i < listOrv.size(); i++){
                if(listOrv.get(i).isSelect()){
                    tempcount += 1;
                }
                // Written on every pass, so the last pass leaves the full count.
                _text_count.setText("种类数:"+tempcount);
            }

            if(tempcount == 0){//无
                _checkbox.setChecked(false);
            }
            else if(tempcount == listOrv.size()){//全部
            	_checkbox.setChecked(true);
            }
        }else{
            _text_count.setText("种类数:0");
        }
    }
    /**
     * 散单位
     */
    public int bulkQtyTopackQty(int bulkqty,int packUnitQty){
        // Returns -1 when bulkqty is below one pack, otherwise the bulk left after the whole packs
        // are taken out: 14 with unit 12 gives 2, and 24 gives 0. packUnitQty is used as a
        // divisor, so it must be above zero.
        int tempbulkqty = -1;
        if(bulkqty >= packUnitQty){
            //订单的散数量
            tempbulkqty = bulkqty % packUnitQty;
        }

        return tempbulkqty;
    }
    /**
     * 箱单位
     */
    public int GetPackQty(int bulkqty,int packUnitQty){
        // Whole packs in bulkqty, or 0 below one pack: 26 with unit 12 gives 2. Paired with
        // bulkQtyTopackQty, 2 packs and 2 left over rebuild 26.
        int temppackqty = 0;
        if(bulkqty >= packUnitQty){
            //订单的箱数量
            temppackqty = bulkqty / packUnitQty;
        }

        return temppackqty;
    }
    /**
     * 总价
     */
    public Double getTotalPayValue(int bulkQty,Double bulkPrice,int packQty,Double packPrice){
        // The same formula the handlers compute inline: 3 bulk at 2.5 plus 1 pack at 28 gives
        // 35.5.
        Double totalPayValue = 0d;
        //散帐价
        Double temppay = bulkQty * bulkPrice;
        //箱帐价
        Double temppack = packQty * packPrice;

        totalPayValue = temppay + temppack;

        return totalPayValue;
    }
	
    /**
     * Row index of the bulk field last touched, or -1 before any touch. The touch listeners set it
     * and getView reads it to restore focus; the pack and note fields have their own below.
     */
    private Integer index_bulkQty = -1;
    private Integer index_packQty = -1;

    private Integer index_note = -1;

}
