/*
 * Shows photos to be printed in a grid, uploads them, and passes the chosen set and the latest
 * address to the order confirmation screen. Paths arrive in the INTENT_PATHS extra or from the
 * photo picker. startUpload uploads them one at a time and posts a PrintObjEvent, which
 * getPrintObjInfo merges into the adapter's list, skipping paths already held. The title bar's
 * right button flips editMode, which sets every item's isCanEdit and hides the confirm button and
 * the add tile. Results from the picker (request 222) and the preview screen (request 902) add or
 * prune items.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.GetLastestAddrProtocol;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.PrintObjEvent;
import com.belviren.idphoto.ui.holder.ItemPrintPhotoHolder;
import com.belviren.idphoto.ui.holder.PrintPhotoAddMoreHolder;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片打印页面
 */
@EActivity(R.layout.activity_print_photo)
public class PrintPhotoActivity extends BaseActivity {
	/**
	 * Used as the log tag and as the page name passed to StatService in onResume and onPause.
	 */
	static final String TAG = PrintPhotoActivity.class.getSimpleName();

    /** 编辑模式 */
    boolean editMode = false;

	/**
	 * Assigned in PrintPhotoActivity_.onViewChanged, so it is null until setContentView has run;
	 * the same holds for the two views below.
	 */
	@ViewById(R.id.print_photo_title)
	TitleBarView titleBar;

	@ViewById(R.id.print_photo_grid)
	GridView photoGrid;

	@ViewById(R.id.print_photo_confirm)
	Button confirmButton;

    /** 数据 */
    private ArrayList<PrintItemBean> printItems;

    /**
     * Created in initViews around printItems; the event and result handlers later swap its list
     * through setDataList instead of editing printItems.
     */
    PrintPhotoAdapter adapter;

    /**
     * Holds the upload subscriptions from startUpload; onDestroy disposes it so uploads still
     * running deliver nothing afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    //==================添加和删除====================

    public static final void start(Context context, ArrayList<String> paths){
        // Targets PrintPhotoActivity_, the subclass that binds the views and calls the annotated
        // setup methods; the paths travel in the INTENT_PATHS extra that uploadInitialPaths reads
        // back.
        Intent intent = new Intent(context, PrintPhotoActivity_.class);
        intent.putStringArrayListExtra("INTENT_PATHS", paths);
        context.startActivity(intent);
    }


    /**
     * 纠正右上角正确的文字
     * @param isEditMode 编辑模式
     */
    private void updateRightText(boolean isEditMode){
        // Callers pass the mode being entered, before editMode itself is flipped: edit shows while
        // not editing, complete while editing.
        if (!isEditMode) {
            titleBar.setRightText(R.string.edit);
        }else{
            titleBar.setRightText(R.string.complete);
        }
    }

    /**
     * 开始上传照片
     */
    private void uploadInitialPaths() {

        // Reads the list that start placed in the intent; the items are not shown until the upload
        // finishes and getPrintObjInfo adds them.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("INTENT_PATHS");

        List<PrintItemBean> items = new ArrayList<>();
        for (String path: paths) {
            PrintItemBean itemBean = new PrintItemBean();
            itemBean.path = path;
            // 2 is the value rightButtonListener uses for items outside edit mode.
            itemBean.isCanEdit = 2;
            items.add(itemBean);
        }

        startUpload(items);
    }

    /**
     * Uploads the photos one after another through the app's upload request, keeps each one's
     * address in netPath, and hands the list on as PrintObjEvent 101.
     */
    private void startUpload(List<PrintItemBean> items) {
        // The dialog stays up until getPrintObjInfo handles the completion event or the error
        // branch below dismisses it.
        loadingDialog.show(getString(R.string.loading));
        // concatMap uploads one file at a time and keeps input order, and toList emits only after
        // every upload succeeded; a single failure skips the event for the whole batch and goes to
        // the error branch.
        disposables.add(Observable.fromIterable(items)
                .concatMap(item -> ApiClient.getInstance().uploadFile(item.path).map(result -> {
                    item.netPath = result.full();
                    return item;
                }))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> {
                    PrintObjEvent printObjEvent = new PrintObjEvent();
                    printObjEvent.event = PrintObjEvent.PRINT_OBJ_UPLOAD_COMPLETE;
                    printObjEvent.mPrintItemBeans = new ArrayList<>(uploaded);
                    EventBus.getDefault().post(printObjEvent);
                }, e -> {
                    dismissLoading();
                    ToastUtils.showShortToast(R.string.net_error);
                }));
    }

    //==================事件处理====================

    @AfterInject
    protected void registerEventBus() {
    	
    	LogUtils.debug(TAG, "--------------------------------1");

        // init_ in PrintPhotoActivity_ calls this before super.onCreate, so upload events already
        // reach this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected void initListeners() {

        // Asks before leaving; only position 0 in the dialog's listener finishes the activity, and
        // the 再想想 button just closes the dialog.
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertView alert = new AlertView(null, "真的要离开吗？", "再想想", null,
                        new String[]{"是"},
                        PrintPhotoActivity.this,
                        AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object obj, int position) {
                                switch (position) {
                                    case 0:
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                alert.show();
            }
        });

        titleBar.setOnRightButtonClickListener(rightButtonListener);
    }

    /**
     * Entering edit mode hides the confirm button and marks every item isCanEdit 1; leaving it
     * shows the button and sets 2 again. notifyDataSetChanged redraws the item holders and the add
     * tile, which getView hides while editMode is true.
     */
    View.OnClickListener rightButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (editMode) {
                confirmButton.setVisibility(View.VISIBLE);

                for (PrintItemBean printItemBean: adapter.getData()) {
                    printItemBean.isCanEdit = 2;
                }

            }else{
                confirmButton.setVisibility(View.INVISIBLE);

                for (PrintItemBean printItemBean: adapter.getData()) {
                    printItemBean.isCanEdit = 1;
                }
            }

            // The text is set for the new mode first, and editMode is flipped on the next line.
            updateRightText(!editMode);
            editMode = !editMode;
            adapter.notifyDataSetChanged();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // A PAY event closes this screen; any other Event is ignored.
        if (event.event == Event.PAY) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrintObjInfo(PrintObjEvent printObjEvent) {

        // Merge rule: items already in the adapter win, and event items with the same path are
        // dropped. For example, held A and B plus an event with A, B and C leaves A, B, C, with
        // only C new.
        if (printObjEvent.event == PrintObjEvent.PRINT_OBJ_UPLOAD_COMPLETE) {

            ArrayList<PrintItemBean> printItemBeense = new ArrayList<>();
            if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                printItemBeense.addAll(adapter.getData());
            }

            // Matches are removed from the list carried by the event object itself; break stops
            // after the first match for each held item.
            for (PrintItemBean printItemBean: printItemBeense) {
                for (Iterator<PrintItemBean> iterator = printObjEvent.mPrintItemBeans.iterator(); iterator.hasNext();) {
                    PrintItemBean printItemBean1 = iterator.next();
                    if (TextUtils.equals(printItemBean1.path, printItemBean.path)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            // New items go after the held ones, and the adapter is given this fresh list.
            printItemBeense.addAll(printObjEvent.mPrintItemBeans);
            adapter.setDataList(printItemBeense);
            adapter.notifyDataSetChanged();

            // Only the complete branch dismisses the loading dialog shown by startUpload.
            dismissLoading();
        }else if (printObjEvent.event == PrintObjEvent.PRINT_OBJ_UOLOAD_PART){

            // A partial event is merged by the same path rule but leaves the loading dialog
            // showing.
            ArrayList<PrintItemBean> printItemBeense = new ArrayList<>();
            if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                printItemBeense.addAll(adapter.getData());
            }

            for (PrintItemBean printItemBean: printItemBeense) {
                for (Iterator<PrintItemBean> iterator = printObjEvent.mPrintItemBeans.iterator(); iterator.hasNext();) {
                    PrintItemBean printItemBean1 = iterator.next();
                    if (TextUtils.equals(printItemBean1.path, printItemBean.path)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            printItemBeense.addAll(printObjEvent.mPrintItemBeans);
            adapter.setDataList(printItemBeense);
            adapter.notifyDataSetChanged();
        }
    }


    //==================初始化====================

	@AfterViews
	protected void initViews() {

		// Records a custom StatService event, named by the photo_printing string, each time the
		// views are set up.
		StatService.trackCustomKVEvent(this, getString(R.string.photo_printing), null);

        // The upload starts before the adapter exists; its result is observed on the main thread,
        // so getPrintObjInfo runs only after this method has returned and adapter is set.
        uploadInitialPaths();

        printItems = new ArrayList<>();
        // The grid starts with nothing but the add tile at position 0.
        adapter = new PrintPhotoAdapter(printItems);
        photoGrid.setAdapter(adapter);
	}

    //==================点击事件====================

    @Click(R.id.print_photo_confirm)
    protected void onConfirmClick(){

        // An empty list only shows a prompt; otherwise the latest address is fetched before moving
        // on.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            ToastUtils.showShortToast("请选择要冲印的照片");

        }else{
            loadingDialog.show(getString(R.string.loading));

            GetLastestAddrProtocol mGetAddrListProtocol = new GetLastestAddrProtocol(this);
            mGetAddrListProtocol.loadAsync(new ResultCallback<List<GetLastestAddrBean>>() {
                @Override
                public void onHttpError(int httpCode) {
                    ToastUtils.showShortToast(BaseProtocol.getCodeDescription(httpCode));
                    dismissLoading();
                }

                @Override
                public void onServerError(int code, String msg) {
                    dismissLoading();
                    ToastUtils.showShortToast(msg);
                }

                @Override
                public void onSuccess(List<GetLastestAddrBean> data) {

                    // The order screen gets its input as sticky events: the adapter's list as
                    // PRINT_OBJ_INFO, and the first address only if any came back, so an empty
                    // address list sends no address event.
                    dismissLoading();
                    PrintObjEvent printObjEvent = new PrintObjEvent();
                    printObjEvent.event = PrintObjEvent.PRINT_OBJ_INFO;
                    printObjEvent.mPrintItemBeans = (ArrayList<PrintItemBean>) adapter.getData();
                    EventBus.getDefault().postSticky(printObjEvent);


                    if (data != null && !data.isEmpty()) {
                        EventBus.getDefault().postSticky(data.get(0));
                    }

                    PrintPhotoOrderConfirmActivity.start(PrintPhotoActivity.this);
                }

                @Override
                public void onNetworkError(Call call, IOException e) {
                    dismissLoading();
                    ToastUtils.showShortToast(R.string.net_error);
                }
            }, false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the picker request from onAddMoreClick; the picked paths are uploaded as new
        // items, and any that repeat held paths are dropped later by getPrintObjInfo.
        if (resultCode == RESULT_OK && requestCode == 222 && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");

            adapter.getData();
            List<PrintItemBean> newPath = new ArrayList<>();

            // Each picked path becomes an item with isCanEdit 2; startUpload shows the loading
            // dialog and posts the merge event once all are uploaded.
            for (String selectPhoto: photos) {
                PrintItemBean printItemBean = new PrintItemBean();
                printItemBean.path = selectPhoto;
                printItemBean.isCanEdit = 2;
                newPath.add(printItemBean);
            }

            startUpload(newPath);

        }else if (resultCode == RESULT_OK && requestCode == 902) {
            // 902 is the preview request from onItemClick: held items whose path is missing from
            // RESULT_PATHS are removed. For example, held A, B, C and a result of A, C leaves A,
            // C.
            ArrayList<String> paths = data.getStringArrayListExtra("RESULT_PATHS");
            // Removal goes through the iterator so the adapter's list can change while it is
            // walked.
            for (Iterator<PrintItemBean> iterator = adapter.getData().iterator(); iterator.hasNext();) {
                PrintItemBean reserverd = iterator.next();
                boolean found = false;
                for (String path: paths) {
                    if (TextUtils.equals(path, reserverd.path)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    iterator.remove();
                }

            }
            // The list handed back is the same one just edited in place.
            adapter.setDataList(adapter.getData());
            adapter.notifyDataSetChanged();
        }
    }


    //=======================================内部类设置适配器====================================

    class PrintPhotoAdapter extends SuperBaseAdapter<PrintItemBean>{

        public PrintPhotoAdapter(List<PrintItemBean> data) {
            super(data);
        }

        @Override
        public BaseHolder<PrintItemBean> createHolder()
        {
            // Each item holder gets a callback that works on this adapter's dataList and matches
            // entries by the path of data, not by the itemBean argument.
            return new ItemPrintPhotoHolder(PrintPhotoActivity.this){
                @Override
                protected ItemPrintPhotoCallback getCallback() {
                    return new ItemPrintPhotoCallback() {
                        @Override
                        public void onItemClick() {
                            ArrayList<PrintItemBean> printItemBeenList = (ArrayList<PrintItemBean>) dataList;
                            // Opens the preview with the whole list and data under request 902,
                            // whose result onActivityResult uses to prune the list.
                            LookPrintPhotoActivity.startForResult(PrintPhotoActivity.this, 902, printItemBeenList, data);
                        }

                        @Override
                        public void onDelete(PrintItemBean itemBean) {
                            //删除数据
                            LogUtils.debug(TAG, "============删除");
                            // Removes the first entry with the same path; if that empties the
                            // list, edit mode ends so the confirm button and the edit text come
                            // back.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (TextUtils.equals(dataList.get(i).path, data.path)) {
                                    dataList.remove(i);
                                    if (dataList.isEmpty()) {
                                        editMode = false;
                                        confirmButton.setVisibility(View.VISIBLE);
                                        updateRightText(editMode);
                                    }

                                    break;
                                }
                            }

                            //通知界面
                            PrintPhotoAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onCountChanged(PrintItemBean itemBean, int currentCount) {
                            LogUtils.debug(TAG, "============count:" + currentCount);
                            // Stores the new count on the first entry with the same path, then
                            // redraws the grid.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (TextUtils.equals(dataList.get(i).path, data.path)) {
                                    dataList.get(i).currentCount = currentCount;
                                    break;
                                }
                            }

                            //通知界面
                            PrintPhotoAdapter.this.notifyDataSetChanged();
                        }
                    };
                }
            };
        }

        @Override
        public int getCount() {
            // One extra slot for the add tile at position 0, so data item i is shown at position i
            // + 1.
            return super.getCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {

            if (position == 0) {
                // Type 2 marks the add tile; other positions keep the base class's types, which
                // getView handles as 0 for a load-more row and 1 for a photo item.
                return 2; //增加图片item
            }else{
                return super.getItemViewType(position);
            }
        }

        @Override
        public int getViewTypeCount() {
            // The extra type lets the GridView recycle add-tile views apart from item views.
            return super.getViewTypeCount() + 1; //多了一个增加图片item
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            BaseHolder holder = null;

            // A new view gets the holder for its type; a recycled view brings its holder back
            // through its tag.
            if (convertView == null) { // view为空
                if (getItemViewType(position) == 0) {
                    holder = getLoadMoreHolder();
                } else if (getItemViewType(position) == 1) {
                    holder = createHolder();

                } else if (getItemViewType(position) == 2) {

                    holder = createAddMoreHolder();
                }

                view = holder.view;
            } else { // view有缓存

                view = convertView; // 复用

                holder = (BaseHolder) view.getTag();
            }

            if (getItemViewType(position) == 0) {

                // Loads more only when the count exceeds a page, more is available and loadState
                // is 0 or 1.
                if (getCount() > getPageSize() && hasMore() && (loadState == 0 || loadState == 1)) {
                    loadMore();
                }
            } else if (getItemViewType(position) != 2) {

                // Subtracts one for the add tile at position 0.
                holder.setData(dataList.get(position - 1));

            } else {//修改加号图片holder的状态，当选择编辑 状态变化隐藏+图片
                // The add tile gets !editMode, so it shows outside edit mode and hides while
                // editing.
                holder.setData(!editMode);
            }

            return view;
        }

        public BaseHolder createAddMoreHolder(){
            return new PrintPhotoAddMoreHolder(PrintPhotoActivity.this){
                @Override
                protected OnClickListener getCallback() {
                    return new OnClickListener() {
                        @Override
                        public void onAddMoreClick() {
                            // Taps in edit mode are ignored.
                            if (!editMode) {
                                String eventId = getString(R.string.photo_import);
                                StatService.trackCustomKVEvent(PrintPhotoActivity.this, eventId, null);

                                PhotoPickerIntent intent = new PhotoPickerIntent(PrintPhotoActivity.this);
                                int hasNum = adapter.getData().size();
                                // setPhotoCount gets 10 while 90 or fewer items are held, else 99 minus
                                // the count. For example, 95 items give 4.
                                if (hasNum > 90) {
                                    intent.setPhotoCount(99 - hasNum);
                                }else{
                                    intent.setPhotoCount(10);
                                }

                                // The picker opens without a camera option and with every held
                                // path preselected, so its result can repeat paths already in the
                                // grid.
                                intent.setShowCamera(false);

                                ArrayList<String> selectedPhotos = new ArrayList<>();
                                for (PrintItemBean printItemBean: adapter.getData()) {
                                    LogUtils.debug(TAG, "mPrintPhotoAdapter:printItemBean.path:" + printItemBean.path);
                                    selectedPhotos.add(printItemBean.path);
                                }
                                intent.setSelected(selectedPhotos);
                                // Request code 222 routes the selection to onActivityResult.
                                startActivityForResult(intent, 222);
                            }
                        }
                    };
                }
            };
         }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending uploads are disposed so their results are not delivered after the activity is
        // gone, and the registration from registerEventBus ends here.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Page timing is paired: begun in onResume and ended here, both under TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatService.trackBeginPage(this, TAG);
    }
}
