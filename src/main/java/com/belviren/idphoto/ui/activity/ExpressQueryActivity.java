/*
 * Shows shipping tracking for one order. start launches the annotated subclass with the order id,
 * and init reads it back and builds a LoadingPager. The pager's loadData fetches an
 * ExpressQueryBean through ExpressQueryProtocol, and its createSuccessView inflates the result
 * layout. The pager is created during injection but only added to the container once the views are
 * bound, so init must run before addLoadingPager. The success view fills the summary text views,
 * makes the phone number open a call dialog, and lists the tracking entries through
 * ExpressDetailAdapter, or shows a placeholder when there are none.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.LoadingPager;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.http.protocol.ExpressQueryProtocol;
import com.belviren.idphoto.model.bean.DataBean;
import com.belviren.idphoto.model.bean.ExpressQueryBean;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.holder.ItemExpressInfoHolder;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.TelephonyUtils;
import com.tencent.stat.StatService;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_express_query)
public class ExpressQueryActivity extends BaseActivity {
    private static final String TAG = ExpressQueryActivity.class.getSimpleName();
    @ViewById(R.id.express_query_title)
    TitleBarView titleBar;
    @ViewById(R.id.express_query_container)
    FrameLayout container;
    /**
     * Order whose tracking is shown; it is 0 when the launch intent carries no "INTENT_ORDER_ID"
     * extra.
     */
    int orderId;
    private LoadingPager loadingPager;
    TextView statusView;
    TextView companyView;
    TextView numberView;
    TextView phoneView;
    ListView detailList;
    /**
     * Set by loadData and read by showExpressInfo, showExpressDetails and the call dialog, all of
     * which assume it is non-null, which holds only after loadData returned SUCCESS.
     */
    ExpressQueryBean expressQuery;
    View noInfoView;

    public static void start(Context context, int orderId) {
        // Targets the underscore subclass, which does the view binding and runs the @AfterInject
        // and @AfterViews methods; the extra key must match the one init reads.
        Intent intent = new Intent(context, ExpressQueryActivity_.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @AfterInject
    public void init() {
        LogUtils.log(TAG, "---------------------------1");
        orderId = getIntent().getIntExtra("INTENT_ORDER_ID", 0);
        // Only constructed here; addLoadingPager attaches it to the container after the views are
        // bound.
        loadingPager = new LoadingPager(this) {
            @Override
            public LoadedResult loadData() {
                ExpressQueryProtocol protocol = new ExpressQueryProtocol(ExpressQueryActivity.this, orderId);
                expressQuery = protocol.load(false);
                // A null bean is the only failure checked, so a non-null result, even one with no
                // tracking data, counts as success.
                if (null == expressQuery) {
                    return LoadedResult.ERROR;
                }
                return LoadedResult.SUCCESS;
            }

            @Override
            public View createSuccessView() {
                View view = View.inflate(ExpressQueryActivity.this, R.layout.layout_express_query, null);
                statusView = (TextView) view.findViewById(R.id.express_status);
                companyView = (TextView) view.findViewById(R.id.express_company);
                numberView = (TextView) view.findViewById(R.id.express_num);
                phoneView = (TextView) view.findViewById(R.id.express_phone);
                detailList = (ListView) view.findViewById(R.id.express_detail);
                noInfoView = view.findViewById(R.id.no_express_info);

                // Both helpers read the view fields assigned just above and expressQuery, so they
                // must come after the findViewById calls.
                showExpressInfo();
                showExpressDetails();
                return view;
            }
        };
        loadingPager.show();
    }

    @AfterViews
    protected void initTitleBar() {
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    @AfterViews
    protected void addLoadingPager() {
        container.addView(loadingPager);
    }


    final void showExpressInfo() {
        statusView.setText(expressQuery.state);
        companyView.setText(expressQuery.express_company);
        numberView.setText(expressQuery.express_order);
        phoneView.setText(expressQuery.official_phone);
        // The listener reads expressQuery when it is clicked, so the dialog and the call always
        // use the loaded official_phone.
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView(null, "拨打客服电话：" + expressQuery.official_phone, getString(R.string.cancel), null,
                        new String[]{getString(R.string.call)},
                        ExpressQueryActivity.this,
                        AlertView.Style.Alert, new OnItemClickListener() {

                    @Override
                    public void onItemClick(Object o, int position) {
                        // The button array holds only the call label, so position 0 is that
                        // button; the cancel label is passed separately and is not handled here.
                        if (position == 0) {
                            TelephonyUtils.call(ExpressQueryActivity.this, expressQuery.official_phone);
                        }
                    }
                }).e();
            }
        });
    }

    final void showExpressDetails() {
        List<DataBean> contents = expressQuery.data;
        // A null or empty list shows the no-info view and leaves the list without an adapter.
        if (null == contents || contents.isEmpty()) {
            noInfoView.setVisibility(View.VISIBLE);
        } else {
            // Marks entry 0 as top before the adapter sees the list; this changes the bean itself,
            // so the flag stays set if the list is shown again.
            contents.get(0).isTop = true;
            ExpressDetailAdapter adapter = new ExpressDetailAdapter(contents);
            detailList.setAdapter(adapter);
            noInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume began under the same TAG, so each visible period is
        // recorded as one page visit.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    /**
     * Binds DataBean entries to rows; createHolder returns a new ItemExpressInfoHolder on each
     * call.
     */
    class ExpressDetailAdapter extends SuperBaseAdapter<DataBean> {

        public ExpressDetailAdapter(List<DataBean> datas) {
            super(datas);
        }

        @Override
        public BaseHolder<DataBean> createHolder() {
            return new ItemExpressInfoHolder(ExpressQueryActivity.this);
        }
    }
}
