package com.belviren.idphoto;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.core.Api;
import com.belviren.idphoto.core.model.ChoiceItem;
import com.belviren.idphoto.core.model.City;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.PriceInfo;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.core.model.ReceiptTypeConfig;
import com.belviren.idphoto.core.model.UserProfile;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The older versions' app-wide holder. Their server calls stand under three names (getApi,
 * getApiClient, getAccountManager); one Api serves them all. Data: the current order, the cart and
 * the profile in memory, the last email given in preferences. What the older server sent (the
 * current order's product, receipt types, the location's departments) is read from the data file
 * res/raw/old_print.json.
 */
public class App {
    private static App instance;

    private final Api api = new Api();
    private final DataHelper dataHelper = new DataHelper();
    private final DataCenter dataCenter = new DataCenter();
    private final OldData data;

    private App() {
        Gson gson = new Gson();
        InputStreamReader reader = new InputStreamReader(
                BaseApplication.getContext().getResources().openRawResource(R.raw.old_print));
        try {
            data = gson.fromJson(reader, OldData.class);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        // A receipt type carries its config in extra.
        for (Product receiptType : data.config.receiptTypes) {
            receiptType.extra = gson.fromJson(gson.toJsonTree(receiptType.extra), ReceiptTypeConfig.class);
        }
        dataHelper.currentOrder = data.currentOrder;
    }

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    public Api getApiClient() {
        return api;
    }

    public Api getAccountManager() {
        return api;
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public DataCenter getDataCache() {
        return dataCenter;
    }

    public void saveLastEmail(String email) {
        prefs().edit().putString("lastEmail", email).apply();
    }

    /** A product's prices from the channel's (in cents): its first copy, then each further copy. */
    static void setPrices(Product product, int... cents) {
        product.prices = new float[cents.length];
        for (int i = 0; i < cents.length; i++) {
            product.prices[i] = cents[i] / 100f;
        }
        product.price = new PriceInfo();
        product.price.price = product.price.softcopyPrice = product.prices[0];
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public class DataCenter {
        private UserProfile userProfile;

        public Config getConfig() {
            for (Product receiptType : data.config.receiptTypes) {
                setPrices(receiptType, AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.elecReceiptPrice);
            }
            return data.config;
        }

        public Location getLocation() {
            return data.location;
        }

        /** The user's profile as last set here, with the last email given (the newest) when there is one. */
        public UserProfile getUserProfile() {
            String email = prefs().getString("lastEmail", null);
            if (email == null) {
                return userProfile;
            }
            UserProfile profile = userProfile != null ? userProfile : new UserProfile();
            profile.email = email;
            return profile;
        }

        public void setUserProfile(UserProfile userProfile) {
            this.userProfile = userProfile;
        }

        /** Express (1) and urgent express (2), at the current channel prices (in cents). */
        public List<DeliveryFee> getDeliveryFees() {
            ChannelPrice.CommonPriceSet prices = AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet;
            List<DeliveryFee> fees = new ArrayList<DeliveryFee>();
            Context context = BaseApplication.getContext();
            fees.add(new DeliveryFee(1, context.getString(R.string.deliveryExpress), prices.expressPrice / 100f));
            fees.add(new DeliveryFee(2, context.getString(R.string.deliveryUrgentExpress), prices.urgentExpressPrice / 100f));
            return fees;
        }

        public DeliveryFee getDeliveryFee(int type) {
            for (DeliveryFee fee : getDeliveryFees()) {
                if (fee.type == type) {
                    return fee;
                }
            }
            return null;
        }
    }

    public static class Config {
        public List<Product> receiptTypes;
        public List<ChoiceItem> identificationTypes;
    }

    public static class Location {
        City city;

        /** The province of the location, with its cities. */
        public City getCity() {
            return city;
        }
    }

    /** The order being made (its products) and the order items put in the cart. */
    public static class DataHelper {
        Order currentOrder;
        private final List<OrderItem> orderItems = new ArrayList<OrderItem>();

        public Order getCurrentOrder() {
            ChannelPrice.CommonPriceSet prices = AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet;
            for (Product product : currentOrder.products) {
                setPrices(product, prices.printPrice, prices.overprintPrice);
            }
            return currentOrder;
        }

        public List<OrderItem> getOrderItems() {
            return orderItems;
        }

        public void addOrderItem(OrderItem orderItem) {
            orderItems.add(orderItem);
        }
    }

    public static class Order {
        public List<Product> products = new ArrayList<Product>();
    }

    static class OldData {
        Order currentOrder;
        Config config;
        Location location;
    }
}
