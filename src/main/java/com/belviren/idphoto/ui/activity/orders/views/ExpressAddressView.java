/*
 * Shows a shipping-address card in one of two states. The empty state has a red icon and a visible
 * add-address button; the filled state has a gray icon plus consignee, phone and one combined
 * address line. Each constructor inflates the layout and calls init, which finds the child views
 * and starts in the empty state. setAddress picks the state by whether the address is null and
 * sets the arrow's visibility. The address line joins the province, city and optional county
 * names, looked up by code in the shared AddressModel, with the street details.
 */
package com.belviren.idphoto.ui.activity.orders.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.bean.address.AddressModel;
import com.belviren.idphoto.bean.address.CityModel;
import com.belviren.idphoto.bean.address.CountiesModel;
import com.belviren.idphoto.bean.address.ProvinceModel;

public class ExpressAddressView extends FrameLayout {

  public ExpressAddressView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  private ImageView iconView;
  private ImageView arrowView;
  private View addressButton;
  private TextView consigneeText;
  private TextView phoneText;
  private TextView detailsText;

  private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
    View.inflate(context, R.layout.layout_express_address, this);
    // In the layout editor preview the child fields are never looked up and stay null.
    if (isInEditMode()) {
      return;
    }
    iconView = (ImageView) findViewById(R.id.address_icon);
    arrowView = (ImageView) findViewById(R.id.address_arrow);
    addressButton = findViewById(R.id.address_button);
    consigneeText = (TextView) findViewById(R.id.address_consignee);
    phoneText = (TextView) findViewById(R.id.address_phone);
    detailsText = (TextView) findViewById(R.id.address_details);
    showEmptyState();
  }

  public ExpressAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ExpressAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public void setAddress(UserAddress address, boolean showArrow) {
    // INVISIBLE rather than GONE keeps the arrow's space, so the text does not shift when the
    // arrow is hidden.
    arrowView.setVisibility(showArrow ? VISIBLE : INVISIBLE);
    if (address == null) {
      showEmptyState();
    } else {
      showAddress(address);
    }
  }

  /**
   * Switches the icon's top margin between the empty-state and filled-state dimens. The cast
   * requires the icon's parent in the layout to be a ConstraintLayout, and calling setLayoutParams
   * again makes the new margin take effect.
   */
  private void setIconMargin(boolean noAddress) {
    int marginTopRes = noAddress ? R.dimen.order_address_icon_margin_top_empty
        : R.dimen.order_address_icon_margin_top;
    Resources res = getContext().getResources();
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
    params.topMargin = res.getDimensionPixelSize(marginTopRes);
    iconView.setLayoutParams(params);
  }

  private void showEmptyState() {
    setIconMargin(true);
    iconView.setImageResource(R.drawable.icon_express_address_red);
    addressButton.setVisibility(VISIBLE);
    consigneeText.setVisibility(GONE);
    phoneText.setVisibility(GONE);
    detailsText.setVisibility(GONE);
  }

  private void showAddress(@NonNull UserAddress address) {
    setIconMargin(false);
    iconView.setImageResource(R.drawable.icon_express_address_gray);
    addressButton.setVisibility(GONE);
    consigneeText.setVisibility(VISIBLE);
    phoneText.setVisibility(VISIBLE);
    detailsText.setVisibility(VISIBLE);

    consigneeText.setText(address.contacts);
    phoneText.setText(address.phone);

    AddressModel addrModel = AddressModel.getInstance();
    ProvinceModel provinceModel = addrModel.selectProvinceByCode(address.provinceCode);
    CityModel cityModel = addrModel.selectCityByCode(address.cityCode);
    // A code with no match gives an empty name, not the text "null", so that part simply drops out
    // of the line.
    String provinceName = provinceModel == null ? "" : provinceModel.getName();
    String cityName = cityModel == null ? "" : cityModel.getName();
    StringBuilder builder = new StringBuilder();
    builder.append(provinceName);
    builder.append(cityName);
    // The county is only looked up for a positive code. With countyCode 0 the line is the
    // province, city and details only.
    if (address.countyCode > 0) {
      CountiesModel countiesModel = addrModel.selectCountiesByCode(address.countyCode);
      builder.append(countiesModel == null ? "" : countiesModel.getName());
    }
    // The parts are joined with no separators; for example "Prov", "City", "County" and "No.1
    // Road" become "ProvCityCountyNo.1 Road".
    builder.append(address.detailsAddress);
    detailsText.setText(builder);
  }
}
