/*
 * Collects the receipt details for one photo order (receipt type, a city and department pair,
 * household status, identification type and number, and email) and then hands them to
 * PreviewPhotoActivity. A single row click listener sends each row to its own chooser dialog. Each
 * dialog's callback writes the shared selection fields and switches which follow-up rows are
 * visible. The receipt type must be picked first: the department chooser will not open without it,
 * and every department pick is checked against that type's allowed department ids. submit checks
 * the fields again against the receipt type's config before it builds a BatchPhotoDetail.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.BatchPhotoDetail;
import com.belviren.idphoto.core.model.ChoiceItem;
import com.belviren.idphoto.core.model.City;
import com.belviren.idphoto.core.model.Department;
import com.belviren.idphoto.core.model.Photo;
import com.belviren.idphoto.core.model.PhotoSource;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.core.model.ReceiptTypeConfig;
import com.belviren.idphoto.core.model.UserProfile;
import com.belviren.idphoto.ui.dialog.CityTreeSelectorDialog;
import com.belviren.idphoto.ui.dialog.ItemChooserDialog;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiptActivity extends AppBaseActivity {
    private TitleBarView titleBar;

    private View receiptTypeItem;
    View departmentItem;
    View householdItem;
    View identificationTypeItem;
    View identificationNumberItem;
    TextView receiptTypeText;
    TextView departmentText;
    TextView householdText;
    TextView identificationTypeText;
    EditText identificationNumberEdit;
    EditText emailEdit;

    /**
     * Read from the launching intent in onCreate. Only its source is copied into the detail; the
     * whole photo is passed on to the preview.
     */
    private Photo photo;
    /**
     * Holds the most recent item chooser so dismissChooser can close it before another one opens
     * or when the activity is destroyed. Each item-chooser show method overwrites it.
     */
    private ItemChooserDialog chooserDialog;
    /**
     * Kept apart from chooserDialog so that an open city tree dialog is also closed by
     * dismissChooser.
     */
    private CityTreeSelectorDialog cityChooserDialog;

    /**
     * The province picked in the city tree dialog. It pairs with department, which holds the
     * tree's selected city, and the two are cleared together when a pick fails the department
     * check.
     */
    private City city;
    /**
     * Receipt type choices from the data center's config, loaded in onCreate. Each one is cast to
     * Product when picked.
     */
    private List receiptTypes;

    Product receiptType;
    Department department;
    /**
     * Starts true and is reset to true on every confirmed department pick, so the identification
     * rows apply unless the user explicitly picks the not-household option.
     */
    boolean household = true;
    ChoiceItem identificationType;

    /**
     * Matches the clicked view by reference against the row fields, so a row only responds after
     * onCreate has assigned it.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View item) {
            if (item == receiptTypeItem) {
                showReceiptTypeChooser();
            } else if (item == departmentItem) {
                showCityChooser();
            } else if (item == householdItem) {
                showHouseholdChooser();
            } else if (item == identificationTypeItem) {
                showIdentificationTypeChooser();
            }
        }
    };

    /**
     * Validation follows the form order and stops at the first failure with a toast: receipt type,
     * then department if the config requires one, then identification if required, then email. For
     * example, a config with requireDepartment true and no city picked shows
     * pleaseChooseDepartment even if the email is also empty.
     */
    final void submit() {
        InputUtils.hideSoftInput(this, emailEdit);
        if (receiptType == null) {
            ToastUtils.show(this, R.string.pleaseChooseReceiptType);
            return;
        }
        // Expects every receipt type's extra to be a ReceiptTypeConfig; the cast and the field
        // reads below depend on it.
        final ReceiptTypeConfig config = (ReceiptTypeConfig) receiptType.extra;
        if (config.requireDepartment && (city == null || department == null)) {
            ToastUtils.show(this, R.string.pleaseChooseDepartment);
            return;
        }

        // Stays null when the config does not require identification, so in that case the detail
        // carries no number even if text was typed.
        String identificationNumber = null;
        if (config.requireIdentification) {
            if (identificationType == null) {
                ToastUtils.show(this, R.string.pleaseChooseIdentificationType);
                return;
            }

            // The text is trimmed, so input made only of spaces counts as empty.
            identificationNumber = identificationNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(identificationNumber)) {
                ToastUtils.show(this, R.string.pleaseInputIdentificationNumber);
                return;
            }
        }

        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(this, R.string.pleaseInputEmail);
            return;
        }
        if (!InputUtils.isEmail(email)) {
            ToastUtils.show(this, R.string.pleaseInputCorrectEmail);
            return;
        }
        // Saved only after the format check passes, so a rejected address is never stored.
        App.getInstance().saveLastEmail(email);

        BatchPhotoDetail photoDetail = new BatchPhotoDetail();
        photoDetail.city = city;
        photoDetail.department = department;
        photoDetail.household = household;
        photoDetail.identificationType = identificationType;
        photoDetail.identificationNumber = identificationNumber;
        photoDetail.photoSource = new PhotoSource(photo.source);

        // The preview screen takes a product list; here it always holds exactly the one chosen
        // receipt type.
        List products = new ArrayList();
        products.add(receiptType);

        PreviewPhotoActivity.startReceipt(this, photo, products, photoDetail);
    }

    public static void start(Context context, Photo photo) {
        Intent intent = new Intent(context, ChooseReceiptActivity.class);

        intent.putExtra("INTENT_PHOTO", photo);

        context.startActivity(intent);
    }

    /**
     * Returns true only when the department's code appears in config.departmentIds. A null config,
     * a null department, or a null or empty id array all give false, so a receipt type with no
     * department ids rejects every department. Example: ids {3, 7} accept code 7 and reject code
     * 5.
     */
    private boolean matchesDepartment(ReceiptTypeConfig config, Department department) {
        if (config == null || department == null
                || (config.departmentIds == null || config.departmentIds.length < 1)) {
            return false;
        }
        for (int id : config.departmentIds) {
            if (department.code == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Closes any open chooser and the keyboard first, so only one dialog is shown at a time.
     */
    final void showReceiptTypeChooser() {
        dismissChooser();
        InputUtils.hideSoftInput(this, emailEdit);

        ItemChooserDialog chooserDialog = new ItemChooserDialog(this);
        chooserDialog.setCancelable(true);
        chooserDialog.setSingleChoice(true);

        chooserDialog.setItems(receiptTypes);
        chooserDialog.setSelectedItem(receiptType);
        chooserDialog.setOnItemSelectListener(new ItemChooserDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(ItemChooserDialog dialog, ChoiceItem item) {
                dialog.dismiss();

                // Picking the current type again changes nothing (reference comparison). A
                // different type hides the household and identification rows, because they were
                // set from the old type's config. It also drops the department if the new type
                // does not list it, while city is left as it was.
                if (item != receiptType) {
                    receiptType = (Product) item;
                    receiptTypeText.setText(receiptType.name);

                    householdItem.setVisibility(View.GONE);
                    identificationTypeItem.setVisibility(View.GONE);
                    identificationNumberItem.setVisibility(View.GONE);

                    if (!matchesDepartment((ReceiptTypeConfig) receiptType.extra, department)) {
                        department = null;
                        departmentText.setText("");
                    }
                }
            }
        });
        chooserDialog.show();
        this.chooserDialog = chooserDialog;
    }

    /**
     * Requires a receipt type because the confirm callback reads that type's config.
     */
    final void showCityChooser() {
        if (receiptType == null) {
            ToastUtils.show(this, R.string.pleaseChooseReceiptType);
            return;
        }

        dismissChooser();
        InputUtils.hideSoftInput(this, emailEdit);

        // Seeds the dialog from the current location; the chosen city is kept until confirm.
        City location = App.getInstance().getDataCenter().getLocation().getCity();

        CityTreeSelectorDialog chooserDialog = new CityTreeSelectorDialog(this);
        // Touches outside the dialog do not close it; only the cancel and confirm listeners
        // dismiss it.
        chooserDialog.setCanceledOnTouchOutside(false);
        chooserDialog.setProvince(location, 1);

        chooserDialog.setCancelListener(new CityTreeSelectorDialog.onCancelListener() {
            @Override
            public void onCancel(CityTreeSelectorDialog dialog) {
                dialog.dismiss();
            }
        });
        chooserDialog.setConfirmListener(new CityTreeSelectorDialog.onConfirmListener() {
            @Override
            public void onConfirm(CityTreeSelectorDialog dialog) {
                dialog.dismiss();

                city = dialog.getSelectedProvince();
                department = dialog.getSelectedCity();

                // Household and identification choices are reset before the department is checked,
                // so they are cleared whether or not the new pick is accepted.
                household = true;
                householdText.setText("");
                identificationType = null;
                identificationTypeText.setText("");
                identificationNumberEdit.setText("");

                boolean validDept = matchesDepartment((ReceiptTypeConfig) receiptType.extra, department);
                // On rejection both city and department are cleared, which leaves the form as if
                // no department had been picked.
                if (!validDept) {
                    city = null;
                    department = null;
                    departmentText.setText("");

                    ToastUtils.show(ChooseReceiptActivity.this,
                            R.string.unavailableReceiptTypeForCurrentDepartment);
                } else {
                    departmentText.setText(department.getFullName());

                    ReceiptTypeConfig config = (ReceiptTypeConfig) receiptType.extra;
                    // This local variable shadows the field and only decides whether the household
                    // row is shown. It needs both a config that requires a department and the
                    // config's support for this exact city and department code pair.
                    boolean household = config.requireDepartment
                            && config.supportsHousehold(city.code, department.code);
                    if (household) {
                        householdItem.setVisibility(View.VISIBLE);
                    } else {
                        householdItem.setVisibility(View.GONE);
                    }

                    // Reads the field, which was just reset to true. So after every accepted pick
                    // the identification type row is shown, and because identificationType was
                    // just nulled, the number row stays hidden.
                    if (ChooseReceiptActivity.this.household) {
                        identificationTypeItem.setVisibility(View.VISIBLE);

                        if (identificationType == null) {
                            identificationNumberItem.setVisibility(View.GONE);
                        } else {
                            identificationNumberItem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        identificationTypeItem.setVisibility(View.GONE);
                        identificationNumberItem.setVisibility(View.GONE);
                    }
                }
            }
        });
        // When the dialog is reopened, it preselects the last accepted pick. Without one, the
        // dialog keeps the selection seeded from the current location.
        if (city != null && department != null) {
            chooserDialog.selectByCodes(city.code, department.code, 0);
        }
        chooserDialog.show();
        this.cityChooserDialog = chooserDialog;
    }

    /**
     * Does nothing without a department or when the household row is hidden; any open chooser is still
     * closed first.
     */
    final void showHouseholdChooser() {
        dismissChooser();
        InputUtils.hideSoftInput(this, emailEdit);

        if (department == null) {
            return;
        }
        if (householdItem.getVisibility() != View.VISIBLE) {
            return;
        }

        // Both labels include the department name. The ids 0 and 1 only tell the two items apart;
        // the callback matches by reference against these two instances.
        final ChoiceItem YES = new ChoiceItem(0, getString(R.string.formatHousehold, department.name));
        final ChoiceItem NO = new ChoiceItem(1, getString(R.string.formatNotHousehold, department.name));

        List items = new ArrayList();
        items.add(YES);
        items.add(NO);

        ItemChooserDialog chooserDialog = new ItemChooserDialog(this);
        chooserDialog.setCancelable(true);
        chooserDialog.setSingleChoice(true);

        chooserDialog.setItems(items);
        chooserDialog.setOnItemSelectListener(new ItemChooserDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(ItemChooserDialog dialog, ChoiceItem item) {
                dialog.dismiss();

                // Not household hides both identification rows. Household shows the type row, and
                // shows the number row only once a type has been picked.
                household = item == YES;
                householdText.setText(household ? R.string.household : R.string.notHousehold);

                if (household) {
                    identificationTypeItem.setVisibility(View.VISIBLE);

                    if (identificationType == null) {
                        identificationNumberItem.setVisibility(View.GONE);
                    } else {
                        identificationNumberItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    identificationTypeItem.setVisibility(View.GONE);
                    identificationNumberItem.setVisibility(View.GONE);
                }
            }
        });
        // Preselects the option that matches the current field value.
        if (household) {
            chooserDialog.setSelectedItem(YES);
        } else {
            chooserDialog.setSelectedItem(NO);
        }
        chooserDialog.show();
        this.chooserDialog = chooserDialog;
    }

    final void showIdentificationTypeChooser() {
        dismissChooser();
        InputUtils.hideSoftInput(this, emailEdit);

        // Read from the data center's config each time the dialog opens rather than cached in a
        // field.
        List identificationTypes = App.getInstance().getDataCenter().getConfig().identificationTypes;

        ItemChooserDialog chooserDialog = new ItemChooserDialog(this);
        chooserDialog.setCancelable(true);
        chooserDialog.setSingleChoice(true);

        chooserDialog.setItems(identificationTypes);
        chooserDialog.setSelectedItem(identificationType);
        chooserDialog.setOnItemSelectListener(new ItemChooserDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(ItemChooserDialog dialog, ChoiceItem item) {
                dialog.dismiss();

                // Picking a different type keeps any number already typed and makes the number row
                // visible.
                if (identificationType != item) {
                    identificationType = item;
                    identificationTypeText.setText(identificationType.text);

                    identificationNumberItem.setVisibility(View.VISIBLE);
                }
            }
        });
        chooserDialog.show();
        this.chooserDialog = chooserDialog;
    }

    /**
     * Closes the last tracked choosers. The references are kept afterwards, not cleared.
     */
    private void dismissChooser() {
        if (null != chooserDialog) {
            chooserDialog.dismiss();
        }
        if (null != cityChooserDialog) {
            cityChooserDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before leaving so it does not stay over the previous screen.
        InputUtils.hideSoftInput(this, emailEdit);

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receipt_info);
        photo = (Photo) getIntent().getSerializableExtra("INTENT_PHOTO");

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.editReceiptInfo);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightText(R.string.nextStep);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Only the receipt type and department rows start visible. The household and
        // identification rows appear as the chooser callbacks reveal them.
        receiptTypeItem = findViewById(R.id.viewReceiptTypeItem);
        receiptTypeItem.setVisibility(View.VISIBLE);
        receiptTypeItem.setOnClickListener(itemClickListener);
        departmentItem = findViewById(R.id.viewDepartmentItem);
        departmentItem.setVisibility(View.VISIBLE);
        departmentItem.setOnClickListener(itemClickListener);
        householdItem = findViewById(R.id.viewHouseholdItem);
        householdItem.setVisibility(View.GONE);
        householdItem.setOnClickListener(itemClickListener);
        identificationTypeItem = findViewById(R.id.viewIdentificationTypeItem);
        identificationTypeItem.setVisibility(View.GONE);
        identificationTypeItem.setOnClickListener(itemClickListener);
        identificationNumberItem = findViewById(R.id.viewIdentificationNumberItem);
        identificationNumberItem.setVisibility(View.GONE);
        identificationNumberItem.setOnClickListener(itemClickListener);
        receiptTypeText = (TextView) findViewById(R.id.viewReceiptType);
        departmentText = (TextView) findViewById(R.id.viewDepartment);
        householdText = (TextView) findViewById(R.id.viewHousehold);
        identificationTypeText = (TextView) findViewById(R.id.viewIdentificationType);
        identificationNumberEdit = (EditText) findViewById(R.id.viewIdentificationNumber);
        findViewById(R.id.viewReceiptEmail).setOnClickListener(itemClickListener);
        emailEdit = (EditText) findViewById(R.id.viewEmail);

        receiptTypes = App.getInstance().getDataCenter().getConfig().receiptTypes;

        // Prefills the email from the user profile when one exists. A later successful submit
        // stores the entered address with saveLastEmail.
        UserProfile user = App.getInstance().getDataCenter().getUserProfile();
        if (user != null) {
            emailEdit.setText(user.email);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any chooser that is still open so no dialog outlives the activity window.
        dismissChooser();
    }

}
