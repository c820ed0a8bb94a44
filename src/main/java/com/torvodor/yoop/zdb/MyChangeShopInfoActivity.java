/*
 * Lets a store user view and edit the shop's profile, then submit it to the server. On a fresh
 * open, GetShopInfo loads the current values into the form. When the user returns from the area
 * picker, init and onResume instead rebuild the form from static fields that the area click
 * handlers filled before leaving. The photo path runs showDialog, then camera or gallery, then
 * crop, then setPicToView, which saves the image to FILE_PATH. On submit, confirm validates the
 * form, uploads that image only if the file exists, and then calls ChangeInfo to send the update.
 * CleanStr resets the shared static state on success and on destroy, so the next open starts
 * empty.
 */
package com.torvodor.yoop.zdb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.ChangeShopInfoResult;
import com.torvodor.yoop.zdb.common.model.ChangeShopInfoValue;
import com.torvodor.yoop.zdb.common.model.ShopInfoValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.model.FileUploadResponse;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.ImageUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChangeShopInfoActivity extends BaseActivity {

    /**
     * Log and error tag passed to CodeUtil.dBug and Base.onErrorResponse.
     */
    private final String TAG = "MyChangeShopInfoFragment";
    /**
     * Request codes 1 to 3 tell camera, gallery and crop results apart in onActivityResult, so
     * they must stay distinct from each other and from request_code.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Request code for the store-location screen; its result carries latitude, longitude and the
     * address text back into the static location fields.
     */
    public static final int request_code = 51;

    /**
     * setEditEnable compares the session user type with this value: 0 makes the form editable, and
     * any other type gets a read-only form.
     */
    private static final int bossFlag = 0;
    private static final int salemenFlag = 1;
    @ViewInject(R.id.img_go_qrmsg)
    private ImageView img_go_qrmsg;
    @ViewInject(R.id.bottom_ll)
    private LinearLayout bottom_ll;
    @ViewInject(R.id.frm_mychangeshopinfo_linlayout)
    private LinearLayout frm_mychangeshopinfo_linlayout;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_loginname)
    private EditText frm_mychangeshopinfo_edittext_loginname;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_phone)
    private EditText frm_mychangeshopinfo_edittext_phone;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_shopname)
    private ClearEditText frm_mychangeshopinfo_edittext_shopname;
    @ViewInject(R.id.frm_mychangeshopinfo_text_area)
    private TextView frm_mychangeshopinfo_text_area;
    @ViewInject(R.id.frm_mychangeshopinfo_image_baiduAddr)
    private ImageView frm_mychangeshopinfo_image_baiduAddr;
    @ViewInject(R.id.frm_mychangeshopinfo_text_baiduAddr)
    private TextView frm_mychangeshopinfo_text_baiduAddr;

    @ViewInject(R.id.frm_mychangeshopinfo_linearLayout_area)
    private LinearLayout frm_mychangeshopinfo_linearLayout_area;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_ardess)
    private ClearEditText frm_mychangeshopinfo_edittext_ardess;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_linkman)
    private ClearEditText frm_mychangeshopinfo_edittext_linkman;

    @ViewInject(R.id.frm_mychangeshopinfo_edittext_tel)
    private ClearEditText frm_mychangeshopinfo_edittext_tel;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_email)
    private ClearEditText frm_mychangeshopinfo_edittext_email;
    @ViewInject(R.id.frm_mychangeshopinfo_edittext_manager)
    private ClearEditText frm_mychangeshopinfo_edittext_manager;
    @ViewInject(R.id.frm_mychangeshopinfo_button_confirm)
    private Button frm_mychangeshopinfo_button_confirm;

    @ViewInject(R.id.frm_mychangeshopinfo_image_photo)
    private CustomView frm_mychangeshopinfo_image_photo;

    @ViewInject(R.id.rellayout_info_baiduAddr)
    private RelativeLayout rellayout_info_baiduAddr;

    @ViewInject(R.id.header_tv_return)
    private TextView header_tv_return;
    @ViewInject(R.id.header_img_return)
    private ImageView header_img_return;


    /**
     * Fixed path of the cropped photo. confirm treats the file's existence as "a new photo was
     * chosen", and CleanStr deletes it, so every instance shares this one file.
     */
    private final String FILE_PATH = Environment
            .getExternalStorageDirectory() + "/goods.jpg";


    /**
     * Static so the values outlive this activity while ProvinceDataActivity is on screen; areaid
     * stays -1 until a district is picked or the server supplies one.
     */
    public static int areaid = -1;
    public static String _shopname = "";
    public static String _phone = "";
    public static String _address = "";
    public static String _manager = "";
    public static String _linkman = "";
    public static String _tel = "";
    public static String _email = "";
    public static String _area = "";
    /**
     * True from an area click until the picked area has been applied in onResume or the state is
     * cleared; init also uses it to restore the saved fields instead of querying the server.
     */
    public static boolean cquery = false;//判断连接跳转页面返回

    /**
     * A value of 0 in either coordinate means "no location marked": setBaiduAddressView shows the
     * prompt text and confirm refuses to submit.
     */
    public static double _Latitude = 0;
    public static double _Longitude = 0;
    public static String _baiduaddress = null;

    private TempletProgressDialog _progressDialog = null;
    /**
     * Camera output file, named once when the instance is built, so repeated photos in one session
     * overwrite the same file.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            getPhotoFileName());

    /**
     * Set in confirm and read in ChangeInfo, so ChangeInfo only sends a manager when confirm ran
     * first in this instance.
     */
    private String manager;

    /**
     * contactTele is filled only from the server response in GetShopInfo; contactMobile is filled
     * from the tel field in confirm.
     */
    private String contactTele;
    private String contactMobile;

    /**
     * Full image address built in GetShopInfo from the server's picUrl and used only to load the
     * current photo.
     */
    private String picUrl;

    /**
     * Set just before each startActivityForResult and cleared in onCreate; onActivityResult
     * ignores any result while it is false.
     */
    private boolean mReturningWithResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_mychangeshopinfo);
        // Must run before any field access, because it binds the @ViewInject fields and the
        // @OnClick handler for confirm.
        ViewUtils.inject(MyChangeShopInfoActivity.this);
        Base.getInstance().initHeadView(this, "修改基本信息", false, true);
        // Runs before the listeners are attached; for non-boss users, disabling the area views
        // keeps their click handlers from firing.
        setEditEnable(Session.getInstance().getUser().getUserType());
        // Copies every field into the statics, sets cquery and fraType 2, then opens the picker;
        // the copies let init or onResume refill the form if this activity is rebuilt.
        frm_mychangeshopinfo_text_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                _shopname = frm_mychangeshopinfo_edittext_shopname.getText().toString().trim();
                _phone = frm_mychangeshopinfo_edittext_phone.getText().toString().trim();
                _address = frm_mychangeshopinfo_edittext_ardess.getText().toString().trim();
                _linkman = frm_mychangeshopinfo_edittext_linkman.getText().toString().trim();
                _manager = frm_mychangeshopinfo_edittext_manager.getText().toString().trim();
                _tel = frm_mychangeshopinfo_edittext_tel.getText().toString().trim();
                _email = frm_mychangeshopinfo_edittext_email.getText().toString().trim();
                _area = frm_mychangeshopinfo_text_area.getText().toString().trim();

                cquery = true;
                // fraType 2 marks the picker's result as meant for this screen; onResume and init
                // check for it before using the district.
                ProvinceDataActivity.fraType = 2;
                Command cmd = new Command(1);
                cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ProvinceDataActivity";
                Operation.getInstance().sendTurnActivityCmd(MyChangeShopInfoActivity.this, cmd);
            }
        });

        // Same handler as the area text's, for taps on the surrounding row; the two must be kept
        // identical.
        frm_mychangeshopinfo_linearLayout_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _shopname = frm_mychangeshopinfo_edittext_shopname.getText().toString().trim();
                _phone = frm_mychangeshopinfo_edittext_phone.getText().toString().trim();
                _address = frm_mychangeshopinfo_edittext_ardess.getText().toString().trim();
                _linkman = frm_mychangeshopinfo_edittext_linkman.getText().toString().trim();
                _manager = frm_mychangeshopinfo_edittext_manager.getText().toString().trim();
                _tel = frm_mychangeshopinfo_edittext_tel.getText().toString().trim();
                _email = frm_mychangeshopinfo_edittext_email.getText().toString().trim();
                _area = frm_mychangeshopinfo_text_area.getText().toString().trim();

                cquery = true;
                ProvinceDataActivity.fraType = 2;
                Command cmd = new Command(1);
                cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ProvinceDataActivity";
                Operation.getInstance().sendTurnActivityCmd(MyChangeShopInfoActivity.this, cmd);
            }
        });

        // init fills the form, so it comes after the area listeners; setBaiduAddressView then
        // reads the static location, which may still hold values from before a rebuild.
        init();
        setBaiduAddressView();
        mReturningWithResult = false;
    }

    /**
     * Both coordinates must be non-zero to show the "marked" image. For example, latitude 30.5
     * with longitude 0 still shows the prompt text.
     */
    private void setBaiduAddressView() {
        if (_Latitude != 0 && _Longitude != 0) {
            frm_mychangeshopinfo_image_baiduAddr.setVisibility(View.VISIBLE);
            frm_mychangeshopinfo_text_baiduAddr.setVisibility(View.GONE);
        } else {
            frm_mychangeshopinfo_image_baiduAddr.setVisibility(View.GONE);
            frm_mychangeshopinfo_text_baiduAddr.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        super.onResume();
        // An area has just been picked when cquery is set and the district name is non-empty. The area text is rebuilt as
        // "province-city-district", for example "A-B-C", areaid takes the district id, and the
        // saved fields are written back because the view may have been recreated.
        if (cquery && ProvinceDataActivity.mCurrentDistrictName.length() > 0 && ProvinceDataActivity.fraType == 2) {
            frm_mychangeshopinfo_text_area.setText("");
            frm_mychangeshopinfo_text_area.setText(ProvinceDataActivity.mCurrentProviceName + "-"
                    + ProvinceDataActivity.mCurrentCityName + "-"
                    + ProvinceDataActivity.mCurrentDistrictName);
            areaid = ProvinceDataActivity.mCurrentDistrictId;

            frm_mychangeshopinfo_edittext_shopname.setText(_shopname);
            frm_mychangeshopinfo_edittext_phone.setText(_phone);
            frm_mychangeshopinfo_edittext_ardess.setText(_address);
            frm_mychangeshopinfo_edittext_linkman.setText(_linkman);
            frm_mychangeshopinfo_edittext_manager.setText(_manager);
            frm_mychangeshopinfo_edittext_tel.setText(_tel);
            frm_mychangeshopinfo_edittext_email.setText(_email);
            // Cleared so that a later resume, such as after the photo or map screens, does not
            // overwrite newer edits with the old copies again.
            cquery = false;
        }
    }

    /**
     * Clears the static form state and deletes the saved photo, so values from this visit are not
     * picked up by a later one.
     */
    public void onDestroy() {
        super.onDestroy();
        CleanStr();
    }

    /**
     * Picks one of three sources for the form: a pending district pick plus the saved copies, the
     * saved copies alone when cquery is set, or a server query. It then wires the photo,
     * keyboard-navigation, map and QR listeners.
     */
    public void init() {
        frm_mychangeshopinfo_edittext_loginname.setText(Session.getInstance().getUser().getLoginName());

        // Does not check cquery, so a district name left over with fraType 2 takes this path;
        // CleanStr clears the name to prevent that.
        if (ProvinceDataActivity.mCurrentDistrictName.length() > 0 && ProvinceDataActivity.fraType == 2) {
            frm_mychangeshopinfo_text_area.setText("");
            frm_mychangeshopinfo_text_area.setText(ProvinceDataActivity.mCurrentProviceName + "-"
                    + ProvinceDataActivity.mCurrentCityName + "-"
                    + ProvinceDataActivity.mCurrentDistrictName);
            areaid = ProvinceDataActivity.mCurrentDistrictId;

            frm_mychangeshopinfo_edittext_shopname.setText(_shopname);
            frm_mychangeshopinfo_edittext_phone.setText(_phone);
            frm_mychangeshopinfo_edittext_ardess.setText(_address);
            frm_mychangeshopinfo_edittext_linkman.setText(_linkman);
            frm_mychangeshopinfo_edittext_manager.setText(_manager);
            frm_mychangeshopinfo_edittext_tel.setText(_tel);
            frm_mychangeshopinfo_edittext_email.setText(_email);

        } else {
            if (cquery == true) {
                frm_mychangeshopinfo_edittext_shopname.setText(_shopname);
                frm_mychangeshopinfo_edittext_phone.setText(_phone);
                frm_mychangeshopinfo_edittext_ardess.setText(_address);
                frm_mychangeshopinfo_edittext_linkman.setText(_linkman);
                frm_mychangeshopinfo_edittext_linkman.setText(_linkman);
                frm_mychangeshopinfo_edittext_tel.setText(_tel);
                frm_mychangeshopinfo_edittext_email.setText(_email);
                frm_mychangeshopinfo_text_area.setText(_area);

            } else {
                // Asynchronous: the fields stay empty until the response arrives, and a district
                // picked meanwhile is applied inside the response handler.
                GetShopInfo();
            }
        }

        frm_mychangeshopinfo_image_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });


        // The keyboard action moves focus along shop name, address, contact, tel and email, with
        // the cursor at the end of the text; returning false leaves the default action handling in
        // place.
        frm_mychangeshopinfo_edittext_shopname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                frm_mychangeshopinfo_edittext_ardess.requestFocus();
                frm_mychangeshopinfo_edittext_ardess.setSelection(frm_mychangeshopinfo_edittext_ardess.length());
                return false;
            }
        });

        frm_mychangeshopinfo_edittext_ardess.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                frm_mychangeshopinfo_edittext_linkman.requestFocus();
                frm_mychangeshopinfo_edittext_linkman.setSelection(frm_mychangeshopinfo_edittext_linkman.length());
                return false;
            }
        });

        // Focus stays on the manager field itself, so the action does not move on from it.
        frm_mychangeshopinfo_edittext_manager.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                frm_mychangeshopinfo_edittext_manager.requestFocus();
                frm_mychangeshopinfo_edittext_manager.setSelection(frm_mychangeshopinfo_edittext_manager.length());
                return false;
            }
        });

        frm_mychangeshopinfo_edittext_linkman.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                frm_mychangeshopinfo_edittext_tel.requestFocus();
                frm_mychangeshopinfo_edittext_tel.setSelection(frm_mychangeshopinfo_edittext_tel.length());
                return false;
            }
        });

        frm_mychangeshopinfo_edittext_tel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                frm_mychangeshopinfo_edittext_email.requestFocus();
                frm_mychangeshopinfo_edittext_email.setSelection(frm_mychangeshopinfo_edittext_email.length());
                return false;
            }
        });

        // Sends the current coordinates and address text so the location screen can start from
        // them; the reply comes back under request_code.
        rellayout_info_baiduAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyChangeShopInfoActivity.this, StroeMarkActivity.class);
                intent.putExtra("latitude", _Latitude);
                intent.putExtra("longitude", _Longitude);
                intent.putExtra("baiduaddress", _baiduaddress);

                mReturningWithResult = true;
                startActivityForResult(intent, request_code);
            }
        });

        // Opens the QR message screen without expecting a result.
        img_go_qrmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyChangeShopInfoActivity.this, QRCodeMessageActivity.class));
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one centered
     * toast. Required: shop name, area, an address of at least 5 characters, a marked location, a
     * manager name of at least 2 characters, and a mobile of exactly 11 characters. Tel and email
     * are checked only when non-empty. For example, the address "abcd" fails at the length check
     * even if later fields are also wrong.
     */
    @OnClick(value = {R.id.frm_mychangeshopinfo_button_confirm})
    public void confirm(View v) {
        String shopname = frm_mychangeshopinfo_edittext_shopname.getText().toString().trim();
        String area = frm_mychangeshopinfo_text_area.getText().toString().trim();
        String ardess = frm_mychangeshopinfo_edittext_ardess.getText().toString().trim();
        String linkman = frm_mychangeshopinfo_edittext_linkman.getText().toString().trim();
        // tel comes from contactTele, which only GetShopInfo sets from the server, not from any
        // field on the form. If GetShopInfo never ran, tel stays null, and removeAllSpace(tel)
        // below passes it on as null.
        String tel = contactTele;
        String email = frm_mychangeshopinfo_edittext_email.getText().toString().trim();
        // Stored in fields instead of locals because ChangeInfo reads manager and contactMobile
        // directly.
        manager = frm_mychangeshopinfo_edittext_manager.getText().toString().trim();
        contactMobile = frm_mychangeshopinfo_edittext_tel.getText().toString().trim();
        if (shopname == null || shopname.equalsIgnoreCase("")) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "门店名称不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (area == null || area.equalsIgnoreCase("")) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "区域不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (ardess == null || ardess.equalsIgnoreCase("")) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "详细地址不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (ardess.length() < 5) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "详细地址长度不能小于5位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (tel != null && !tel.equalsIgnoreCase("") && !StringUtil.isTelNO(tel)) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "请填写正确的座机号码(010-12345678)或者11位手机号码！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (email != null && !email.equalsIgnoreCase("") && !StringUtil.isEmail(email)) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "邮箱填写规则错误！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (_Latitude == 0 || _Longitude == 0) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "请标记门店位置！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (manager == null || manager.equals("")) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "管理人不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (manager.length() < 2) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "管理人姓名长度不能小于2位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (contactMobile == null || contactMobile.equals("")) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "请填写联系手机！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (contactMobile.length() != 11) {
            Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                    "联系手机手机必须为11位!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            double back = _Latitude;
            System.out.println("PPP" + String.valueOf(_Latitude));
            // The file exists only if setPicToView saved a cropped photo since the last CleanStr.
            // In that case the update waits for the upload, and ChangeInfo gets the stored file
            // name; a null response or result sends nothing and shows nothing.
            final File imgFile = new File(FILE_PATH);
            if (imgFile != null && imgFile.exists()) {
                RPCEngine.FileUploadResponseListener fileUploadResponseListener = new RPCEngine.FileUploadResponseListener() {

                    @Override
                    public void onResponse(FileUploadResponse response) {
                        if (response != null) {
                            FileUploadResponse.FileUploadResult result = response.getObj();
                            if (result != null) {
                                ChangeInfo(result.getStorageName(), removeAllSpace(shopname),
                                        areaid, removeAllSpace(ardess),
                                        removeAllSpace(linkman), removeAllSpace(tel),
                                        removeAllSpace(email));
                            }
                        }
                    }
                };
                FileServiceUtil.upOnePictrueToFileServie(MyChangeShopInfoActivity.this,
                        imgFile, fileUploadResponseListener);
            } else {
                // With no new photo, picname is null, so the request carries no picture address.
                ChangeInfo(null, removeAllSpace(shopname),
                        areaid, removeAllSpace(ardess),
                        removeAllSpace(linkman), removeAllSpace(tel),
                        removeAllSpace(email));
            }

        }
    }


    // 图片的拍照选择框
    private void showDialog() {
        // The positive button starts the camera and the negative one the gallery; both lead to the
        // crop step through onActivityResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("头像设置");
        builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The camera writes into tempFile, so the camera case reads the image from that
                // file instead of from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                mReturningWithResult = true;
                startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
            }
        }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mReturningWithResult = true;
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only after this screen started a request. Data may be null only for
        // the camera, whose image is in tempFile. super is called only inside this branch.
        if (mReturningWithResult && (data != null || requestCode == PHOTO_REQUEST_TAKEPHOTO)) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // Every photo source goes through cropping to a 300 by 300 square before it is
                    // shown or saved.
                    startPhotoZoom(Uri.fromFile(tempFile), 300);
                    break;

                case PHOTO_REQUEST_GALLERY:
                    if (data != null)
                        startPhotoZoom(data.getData(), 300);
                    break;

                case PHOTO_REQUEST_CUT:
                    if (data != null)
                        setPicToView(data);
                    break;

                // On RESULT_OK, missing coordinate extras fall back to the current values, but a
                // missing address extra sets _baiduaddress to null.
                case request_code:
                    if (resultCode == RESULT_OK) {
                        double latitude = data.getDoubleExtra("latitude", _Latitude);
                        double longitude = data.getDoubleExtra("longitude", _Longitude);
                        String baiduaddress = data.getStringExtra("baiduaddress");

                        _Latitude = latitude;
                        _Longitude = longitude;
                        _baiduaddress = baiduaddress;

                        setBaiduAddressView();
                    }
                    break;

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Square crop (aspect 1:1) with output of size by size pixels; return-data true makes the
        // cropped bitmap come back in the result extras under "data", where setPicToView reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);

        mReturningWithResult = true;
        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Shows the cropped bitmap at once, then writes it to FILE_PATH. A failed save is only
        // printed, which leaves no file, so confirm then sends no new photo.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");

            Drawable drawable = new BitmapDrawable(photo);
            frm_mychangeshopinfo_image_photo.setImageDrawable(drawable);

            try {
                ImageUtil.saveFile(photo, FILE_PATH);// 将拷贝裁剪图片文件到本地缓存目录
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The quoted literal keeps IMG fixed, giving names shaped like IMG_yyyyMMdd_HHmmss.jpg with
     * the current time, resolved to the second.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Builds the modify request from the arguments, the static location fields and the manager and
     * contactMobile fields set by confirm, then posts it. On success it clears state, updates the
     * session user and opens the success screen with state code 2. A server failure shows the
     * returned message, and a network error goes to Base.onErrorResponse.
     */
    public void ChangeInfo(final String picname, final String shopname, final int areaid, final String ardess, final String linkman, final String tel, final String email) {
        // 发送修改门店信息的请求
        ChangeShopInfoValue request = new ChangeShopInfoValue();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setStoreName(shopname);
        request.setAreaId(areaid);
        request.setAddress(ardess);
        request.setContact(linkman);
        request.setContactTele(tel);
        request.setEmail(email);

        request.setLatitude(_Latitude);
        request.setLongitude(_Longitude);
        request.setBaiduaddress(_baiduaddress);

        request.setPicUrl(picname);
        request.setManager(manager);
        request.setContactMobile(contactMobile);

        String requestparam = Constant.createRequestParam("cmd=modifystoreinfo&param=", request);
        CodeUtil.dBug(TAG, requestparam);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                Gson gson = new Gson();
                ChangeShopInfoResult csresult = gson.fromJson(json,
                        new TypeToken<ChangeShopInfoResult>() {
                        }.getType()
                );
                if (csresult.isSuccess()) {

                    // CleanStr resets only the statics and the photo file, not the views, so the
                    // reads below still see the submitted text.
                    CleanStr();

                    // Area text and address are joined without a separator: "A-B-C" and "Road 5"
                    // become "A-B-CRoad 5".
                    Session.getInstance().getUser().setAddress(frm_mychangeshopinfo_text_area.getText().toString().trim() + frm_mychangeshopinfo_edittext_ardess.getText().toString().trim());
                    Session.getInstance().getUser().setVenderName(frm_mychangeshopinfo_edittext_shopname.getText().toString().trim());
                    // picname is null when no new photo was uploaded, so in that case the
                    // session's picture address is set to null.
                    Session.getInstance().getUser().setPicUrl(picname);

                    Command cmd = new Command(1);
                    cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".SucceedActivity";
                    cmd.getTransfer()._istateCode = 2;
                    Operation.getInstance().sendTurnActivityCmd(MyChangeShopInfoActivity.this, cmd);

                } else {
                    Toast toast = Toast.makeText(MyChangeShopInfoActivity.this,
                            csresult.getMessage(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Base.getInstance().onErrorResponse(TAG, error);
                    }

                });
        Base.getInstance().getRequestQueue().add(sr);
    }

    /**
     * Shows the progress dialog, posts the store query and fills the form by hand from the JSON.
     * The dialog is closed on every path: success, a non-zero retCode, a JSON error and a network
     * error. A missing key throws at that key and leaves the fields after it unfilled.
     */
    public void GetShopInfo() {

        Base.getInstance().showProgressDialog(this);

        ShopInfoValue sfv = new ShopInfoValue();
        sfv.setEid(Session.getInstance().getUser().getEid());
        sfv.setUserId(Session.getInstance().getUser().getUserId());

        String requestparam = Constant.createRequestParam("cmd=querystoreinfo&param=", sfv);

        CodeUtil.dBug(TAG, requestparam);

        StringRequest sr = Base
                .getInstance()
                .getStringPostRequest(
                        ShopRemoteService.instance().getSiteServiceUrl(),
                        requestparam, new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                String json = (String) response;
                                try {
                                    // 解析门店信息结果
                                    JSONObject jomessage = new JSONObject(
                                            json);
                                    String messgae = jomessage
                                            .getString("message");
                                    int redcode = jomessage.getInt("retCode");
                                    if (redcode == 0) {
                                        JSONObject storeInfo = jomessage
                                                .getJSONObject("store");

                                        frm_mychangeshopinfo_edittext_phone.setText(storeInfo.getString("mobilePhone"));
                                        frm_mychangeshopinfo_edittext_shopname.setText(storeInfo.getString("venderName"));
                                        frm_mychangeshopinfo_text_area.setText(storeInfo.getString("areaName"));
                                        areaid = storeInfo.getInt("areaId");
                                        frm_mychangeshopinfo_edittext_ardess.setText(storeInfo.getString("address"));
                                        // Kept only in a field, not shown on the form; confirm
                                        // validates it and sends it as the tel value.
                                        contactTele = storeInfo.getString("contactTele");
                                        frm_mychangeshopinfo_edittext_linkman.setText(storeInfo.getString("contact"));
                                        frm_mychangeshopinfo_edittext_manager.setText(storeInfo.getString("manager"));
                                        frm_mychangeshopinfo_edittext_tel.setText(storeInfo.getString("contactMobile"));
                                        frm_mychangeshopinfo_edittext_email.setText(storeInfo.getString("email"));

                                        // The photo is loaded at 181dp square, converted to
                                        // pixels, with a default image as the placeholder.
                                        int w = CodeUtil.dip2px(TempletApplication.getInstance(),181);
                                        int h = CodeUtil.dip2px(TempletApplication.getInstance(),181);
                                        picUrl = FileServiceUtil.getImgUrl(storeInfo.getString("picUrl"),null,0);
                                        ImageHelperUtils.getImageLoaderView(frm_mychangeshopinfo_image_photo,
                                                picUrl, w, h,R.drawable.img_default_bg_273x273);

                                        // Server coordinates replace the statics, and the location
                                        // indicator is refreshed to match.
                                        _Latitude = storeInfo.getDouble("latitude");
                                        _Longitude = storeInfo.getDouble("longitude");
                                        _baiduaddress = storeInfo.getString("baiduAddr");
                                        setBaiduAddressView();

                                        // A district picked while the query was in flight
                                        // overrides the server's area name and id.
                                        if (ProvinceDataActivity.mCurrentDistrictName.length() > 0) {
                                            frm_mychangeshopinfo_text_area.setText(ProvinceDataActivity.mCurrentProviceName + "-"
                                                    + ProvinceDataActivity.mCurrentCityName + "-"
                                                    + ProvinceDataActivity.mCurrentDistrictName);
                                            areaid = ProvinceDataActivity.mCurrentDistrictId;
                                        }

                                    } else {
                                        Toast toast = Toast.makeText(MyChangeShopInfoActivity.this, messgae, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    Base.getInstance().closeProgressDialog();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    Base.getInstance().closeProgressDialog();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Base.getInstance().onErrorResponse(TAG, error);
                        Base.getInstance().closeProgressDialog();
                    }

                });
        Base.getInstance().getRequestQueue().add(sr);
    }

    /**
     * Only bossFlag gives an editable form. Other user types get every input and the photo
     * disabled, and the linlayout and bottom_ll sections hidden with INVISIBLE, which keeps their
     * space in the layout.
     */
    private void setEditEnable(int flag) {
        if (flag == bossFlag) {
            frm_mychangeshopinfo_edittext_loginname.setEnabled(true);
            frm_mychangeshopinfo_edittext_phone.setEnabled(true);
            frm_mychangeshopinfo_edittext_shopname.setEnabled(true);
            frm_mychangeshopinfo_linearLayout_area.setEnabled(true);
            frm_mychangeshopinfo_edittext_ardess.setEnabled(true);
            frm_mychangeshopinfo_text_area.setEnabled(true);
            frm_mychangeshopinfo_edittext_linkman.setEnabled(true);
            rellayout_info_baiduAddr.setEnabled(true);
            frm_mychangeshopinfo_edittext_tel.setEnabled(true);
            frm_mychangeshopinfo_edittext_email.setEnabled(true);
            frm_mychangeshopinfo_edittext_manager.setEnabled(true);
            frm_mychangeshopinfo_image_photo.setEnabled(true);

            frm_mychangeshopinfo_linlayout.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            frm_mychangeshopinfo_edittext_loginname.setEnabled(false);
            frm_mychangeshopinfo_edittext_phone.setEnabled(false);
            frm_mychangeshopinfo_edittext_shopname.setEnabled(false);
            frm_mychangeshopinfo_linearLayout_area.setEnabled(false);
            frm_mychangeshopinfo_edittext_ardess.setEnabled(false);
            frm_mychangeshopinfo_text_area.setEnabled(false);
            frm_mychangeshopinfo_edittext_linkman.setEnabled(false);
            rellayout_info_baiduAddr.setEnabled(false);
            frm_mychangeshopinfo_edittext_tel.setEnabled(false);
            frm_mychangeshopinfo_edittext_email.setEnabled(false);
            frm_mychangeshopinfo_edittext_manager.setEnabled(false);
            frm_mychangeshopinfo_image_photo.setEnabled(false);

            frm_mychangeshopinfo_linlayout.setVisibility(View.INVISIBLE);
            bottom_ll.setVisibility(View.INVISIBLE);
        }
    }


   
    public String removeAllSpace(String text) {
        // Only ASCII spaces are removed, and inner ones too, so "a b" becomes "ab". Tabs and other
        // whitespace stay. A null text gives null.
        if (text == null) return null;
        String tmpstr = text.replace(" ", "");
        return tmpstr;
    }

    /**
     * Resets every static this screen shares: the saved field copies, the picker's district name,
     * cquery and the location. It also deletes the saved photo and ignores whether the delete
     * succeeded.
     */
    public void CleanStr() {
        _shopname = "";
        _phone = "";
        _address = "";
        _linkman = "";
        _manager = "";
        _tel = "";
        _email = "";
        _area = "";
        // Clearing the district name stops init and onResume from applying an old area pick the
        // next time the screen opens.
        ProvinceDataActivity.mCurrentDistrictName="";
        cquery = false;

        _Latitude = 0;
        _Longitude = 0;
        _baiduaddress = null;
        new File(FILE_PATH).delete();
    }

}
