/*
 * Shows one AI photo product and lets the user pick a saved user model, accept the privacy terms
 * and submit an order. The activity only draws and forwards. initData asks the view model to load
 * the product using the id from the intent. Callbacks registered in initViewObservable redraw the
 * product, the model picker, the selection and the edit state whenever the matching view model
 * field changes. Clicks go back to the view model, except the consent checkbox, which is held here
 * and gates submitOrder. Global layout listeners keep images at fixed aspect ratios and keep a
 * spacer as tall as the bottom panel.
 */
package com.belviren.idphoto.ui.activity.aigc.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.AIGCUserModel;
import com.belviren.idphoto.base.simpleimp.UnionListChangedCallback;
import com.belviren.idphoto.databinding.ActivityAigcProductDetailsBinding;
import com.belviren.idphoto.ui.activity.aigc.product.usermodel.UserModelItemAdapter;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AIGCProductDetailsActivity extends BaseActivity<ActivityAigcProductDetailsBinding, AIGCProductDetailsViewModel> {
    /**
     * One adapter lives for the whole activity. showUserModels feeds it items, and the view model
     * callbacks push the selection and edit state into it.
     */
    private final UserModelItemAdapter userModelAdapter = new UserModelItemAdapter();

    /**
     * Consent is kept only in the activity, so every new instance starts unchecked. It is changed
     * only through setPrivacyChecked, which keeps the icon in step.
     */
    private boolean privacyChecked = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the login request reloads the user models, including a cancelled one.
        // loadUserModels also leaves edit mode and drops pending deletions.
        if (requestCode == AIGCProductDetailsViewModel.REQUEST_CODE_LOGIN) {
            viewModel.loadUserModels();
        }
    }

    // layout resource of this screen
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_aigc_product_details;
    }

    // data binding variable id of the view model
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onDestroy() {
        // Each listener and callback added in initView() and initViewObservable() is removed here. They are kept in fields
        // so the same instances can be passed back to the remove calls.
        binding.bottomPanel
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(syncHeightListener);
        viewModel.userModels.removeOnListChangedCallback(userModelListCallback);
        viewModel.product.removeOnPropertyChangedCallback(productChangedCallback);
        viewModel.selectedUserModel.removeOnPropertyChangedCallback(selectedModelCallback);
        viewModel.editMode.removeOnPropertyChangedCallback(editModeCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the call in onResume so the analytics agent counts time spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void submitOrder() {
        // The order reaches the view model only after the consent box is ticked. Otherwise a toast
        // asks for consent and nothing is sent.
        if (!privacyChecked) {
            ToastUtils.showLongToast(R.string.aigc_privacy_check);
            return;
        }

        // If no user model is selected, the view model opens the photo picker instead of ordering.
        viewModel.submitOrder();
    }

    private void togglePrivacyCheck() {
        setPrivacyChecked(!privacyChecked);
    }

    // loads the product passed in the intent
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is still passed to loadProductById as the product
        // id.
        long id = intent.getLongExtra(INTENT_PRODUCT_ID, 0);
        viewModel.loadProductById(id);
    }

    // sets up the views
    @Override
    public void initView() {
        super.initView();

        ViewUtils.setupWindow(this);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .fullScreen(true)
                .transparentNavigationBar()
                .transparentBar()
                .init();

        // Keeps the template image at a 323:379 width-to-height ratio. For a measured width of
        // 646px, the height becomes 646 * 379 / 323 = 758. The inequality check stops new layout
        // requests once the height matches, so the listener does not trigger itself again.
        binding.templateImage
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //323*379
                        int parentWidth = binding.templateImage.getMeasuredWidth();
                        int parentHeight = (int) (parentWidth * 379f / 323f);

                        ViewGroup.LayoutParams layoutParams = binding.templateImage.getLayoutParams();
                        if (layoutParams.height != parentHeight) {
                            layoutParams.height = parentHeight;
                            binding.templateImage.setLayoutParams(layoutParams);
                        }
                    }
                });

        binding.styleTemplatesLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //75*89
                        int parentHeight = (int) ((binding.styleTemplatesLayout.getMeasuredWidth() - ScreenUtil.dpToPx(8f) * 3) / 4 * 89f / 75f);

                        ViewGroup.LayoutParams layoutParams = binding.styleTemplatesLayout.getLayoutParams();
                        if (layoutParams.height != parentHeight) {
                            layoutParams.height = parentHeight;
                            binding.styleTemplatesLayout.setLayoutParams(layoutParams);
                        }
                    }
                });

        binding.backButton.setOnClickListener(v -> finish());
        binding.customerServiceButton.setOnClickListener(v -> viewModel.callCustomerService());
        binding.submitButton.setOnClickListener(
                v -> submitOrder()
        );
        binding.privacyCheckLayout.setOnClickListener(v -> togglePrivacyCheck());

        // User models scroll horizontally in a single row.
        binding.userModelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.userModelList.setAdapter(userModelAdapter);
        // Picker events go straight to the view model. The resulting list, selection and edit-mode
        // changes come back through the observable callbacks rather than being applied here.
        userModelAdapter.setOnViewEventListener(new UserModelItemAdapter.OnViewEventListener() {
            @Override
            public void onNewClick() {
                viewModel.pickPhoto();
            }

            @Override
            public void onItemClick(@NonNull AIGCUserModel model) {
                viewModel.selectUserModel(model);
            }

            @Override
            public void onRemoveClick(@NonNull AIGCUserModel model) {
                viewModel.markUserModelDeleted(model);
            }
        });

        // Held in a field so onDestroy can remove this same instance.
        binding.bottomPanel
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(syncHeightListener);

        final String privacyText = getString(R.string.aigc_privacy_text);
        SpannableStringBuilder builder = new SpannableStringBuilder(privacyText);
        // Each link covers only the first occurrence of its title in the consent text. If the
        // localized text lacks the title, that link is simply not added.
        addLinkSpan(
                builder,
                getString(R.string.aigc_privacy),
                "https://o.policy.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1"
        );
        addLinkSpan(
                builder,
                getString(R.string.aigc_term_of_use),
                "https://o.policy.example/privacy-policy-terms-of-use/idsp-term-of-use.html?brand=1&company=1"
        );
        binding.privacyText.setText(builder);
        // Without a LinkMovementMethod, the clickable spans would be drawn but would not react to
        // taps.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Start state before any data arrives: picker hidden, edit mode off, consent unchecked.
        // The callbacks registered in initViewObservable() take over from here.
        showUserModels(Collections.emptyList());
        setEditMode(false);
        setPrivacyChecked(false);
    }

    // registers the view model observers
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // These callbacks are registered after initView has drawn the start state, so each later
        // change to these fields replaces that state.
        viewModel.userModels.addOnListChangedCallback(userModelListCallback);
        viewModel.product.addOnPropertyChangedCallback(productChangedCallback);
        viewModel.selectedUserModel.addOnPropertyChangedCallback(selectedModelCallback);
        viewModel.editMode.addOnPropertyChangedCallback(editModeCallback);
    }

    /**
     * Switches the picker header between its normal controls and its edit controls. The submit
     * button stays disabled for as long as edit mode lasts, and the adapter receives the same flag
     * to show its own edit state.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            binding.userModelPickerTitle.setText(R.string.aigc_product_details_user_model_picker_edit);
            binding.userModelEditEntry.setVisibility(View.GONE);
            binding.userModelEditCancel.setVisibility(View.VISIBLE);
            binding.userModelEditConfirm.setVisibility(View.VISIBLE);
            binding.submitButton.setEnabled(false);
        } else {
            binding.userModelPickerTitle.setText(R.string.aigc_product_details_user_model_picker_title);
            binding.userModelEditEntry.setVisibility(View.VISIBLE);
            binding.userModelEditCancel.setVisibility(View.GONE);
            binding.userModelEditConfirm.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
        }

        userModelAdapter.setEditing(editMode);
    }

    /**
     * The id is read back in initData(), where 0 is the default.
     */
    public static void start(@NonNull Context context, long productId) {
        Intent intent = new Intent(context, AIGCProductDetailsActivity.class);
        intent.putExtra(INTENT_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    /**
     * A null product hides the content and the bottom panel with INVISIBLE, which keeps their
     * space in the layout, and clears the name.
     */
    private void showProduct(AIGCProduct product) {
        if (product == null) {
            binding.productContent.setVisibility(View.INVISIBLE);
            binding.bottomPanel.setVisibility(View.INVISIBLE);
            binding.productName.setText("");
            return;
        }

        binding.productContent.setVisibility(View.VISIBLE);
        binding.bottomPanel.setVisibility(View.VISIBLE);
        binding.productName.setText(product.name);
        binding.productDetailsTitle.setText(
                getString(R.string.aigc_product_details_title, product.count)
        );

        // The corner radius is 4dp rounded up to whole pixels, for example 11px at a density of
        // 2.75. All five images use the same radius.
        final int radius = (int) Math.ceil(ScreenUtil.dpToPx(4f));
        //template
        Glide.with(this)
                .asBitmap()
                .load(product.templateUrl)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(binding.templateImage);

        // Only the first four style template URLs are shown, one per fixed image slot, and any
        // further ones are ignored. A slot without a URL becomes INVISIBLE, so the row keeps its
        // four-cell spacing.
        List<String> tuList = product.styleTemplates;

        if (tuList.size() > 0) {
            binding.styleTemplateImage1.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(tuList.get(0))
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .into(binding.styleTemplateImage1);
        } else {
            binding.styleTemplateImage1.setVisibility(View.INVISIBLE);
        }


        if (tuList.size() > 1) {
            binding.styleTemplateImage2.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(tuList.get(1))
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .into(binding.styleTemplateImage2);
        } else {
            binding.styleTemplateImage2.setVisibility(View.INVISIBLE);
        }

        if (tuList.size() > 2) {
            binding.styleTemplateImage3.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(tuList.get(2))
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .into(binding.styleTemplateImage3);
        } else {
            binding.styleTemplateImage3.setVisibility(View.INVISIBLE);
        }

        if (tuList.size() > 3) {
            binding.styleTemplateImage4.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(tuList.get(3))
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .into(binding.styleTemplateImage4);
        } else {
            binding.styleTemplateImage4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the bottom panel's measured height into bottomPanelSpace when a layout pass changes
     * it; setting it again unchanged would ask for another pass, and so on every frame.
     */
    final ViewTreeObserver.OnGlobalLayoutListener syncHeightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ViewGroup.LayoutParams layoutParams = binding.bottomPanelSpace.getLayoutParams();
            if (layoutParams.height != binding.bottomPanel.getMeasuredHeight()) {
                layoutParams.height = binding.bottomPanel.getMeasuredHeight();
                binding.bottomPanelSpace.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Redraws the whole product section whenever the view model's product field is set, including
     * when it is set to null.
     */
    final Observable.OnPropertyChangedCallback productChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            AIGCProduct product = viewModel.product.get();
            showProduct(product);
        }
    };

    /**
     * Any change to the observable user model list, of whatever kind, redraws the picker from the
     * full current list.
     */
    final UnionListChangedCallback<AIGCUserModel> userModelListCallback = new UnionListChangedCallback<AIGCUserModel>() {
        @Override
        protected void onListUpdated(@NonNull ObservableList<AIGCUserModel> sender) {
            showUserModels(viewModel.userModels);
        }
    };

    /**
     * Only the adapter's highlight follows the selection. The selected model itself is read from
     * the view model when an order is submitted.
     */
    final Observable.OnPropertyChangedCallback selectedModelCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            userModelAdapter.setSelectedModel(viewModel.selectedUserModel.get());
        }
    };

    /**
     * Mirrors the view model's edit flag into the header controls, the submit button and the
     * adapter.
     */
    final Observable.OnPropertyChangedCallback editModeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            boolean editMode = viewModel.editMode.get();
            setEditMode(editMode);
        }
    };

    /**
     * An empty list hides the picker header and list and removes the bottom panel and navigation
     * bar backgrounds. In that case the adapter keeps its old items, which are not shown. A
     * non-empty list shows the picker, gives the panel its background drawable and paints the
     * navigation bar area white.
     */
    private void showUserModels(@NonNull List<AIGCUserModel> models) {
        View sysNaviBarVFix = findViewById(R.id.system_navi_bar_fix);
        if (models.isEmpty()) {
            binding.userModelPickerHeader.setVisibility(View.GONE);
            binding.userModelPickerLayout.setVisibility(View.GONE);
            binding.bottomPanel.setBackground(null);

            sysNaviBarVFix.setBackground(null);
        } else {
            binding.userModelPickerHeader.setVisibility(View.VISIBLE);
            binding.userModelPickerLayout.setVisibility(View.VISIBLE);
            binding.bottomPanel.setBackgroundResource(
                    R.drawable.aigc_details_product_user_model_bg
            );
            userModelAdapter.setItems(models);

            sysNaviBarVFix.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Stores the flag and swaps the checkbox icon in one place, so submitOrder checks the same
     * state that is drawn.
     */
    private void setPrivacyChecked(boolean checked) {
        privacyChecked = checked;
        if (privacyChecked) {
            binding.privacyCheckIcon.setImageResource(
                    R.drawable.icon_login_privacy_check
            );
        } else {
            binding.privacyCheckIcon.setImageResource(
                    R.drawable.icon_login_privacy_uncheck
            );
        }
    }

    private void addLinkSpan(
            @NonNull SpannableStringBuilder builder,
            @NonNull String title,
            @NonNull String url
    ) {
        // indexOf finds only the first match. A negative index means the title does not occur, and
        // no span is added.
        int startIdx = builder.toString().indexOf(title);
        if (startIdx < 0) {
            return;
        }

        // A tap opens the link's page in the in-app web view, titled with the link text.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyPolicyWebViewActivity.start(AIGCProductDetailsActivity.this, url, title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                // Drawn without an underline and in a fixed color instead of the default link
                // style.
                ds.setUnderlineText(false);
                ds.setColor(0xFFF05656);
            }
        };
        int endIdx = startIdx + title.length();
        // INCLUSIVE_INCLUSIVE would stretch the span over text inserted at either edge, but this
        // text is set once and never edited.
        builder.setSpan(clickableSpan, startIdx, endIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Extra key shared by start, which writes the id, and initData, which reads it.
     */
    private static final String INTENT_PRODUCT_ID = "INTENT_PRODUCT_ID";
}
