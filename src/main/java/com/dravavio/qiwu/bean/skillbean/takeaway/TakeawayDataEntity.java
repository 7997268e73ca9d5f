/*
 * Holds takeaway order data as a tree of plain getter/setter beans: stores and store lists, dishes
 * with attribute options, cart lines, saved addresses, an order preview and two debug blocks. No
 * method computes or checks anything except two: the Dishes price getters, which turn a null price
 * into 0, and toString. Setters keep the references they are given and getters return them, so a
 * list changed after being set is seen through the holder. Many nested types are non-static inner
 * classes and need an enclosing instance to be created.
 */
package com.dravavio.qiwu.bean.skillbean.takeaway;

import java.util.List;

/**
 * Top-level holder whose fields are independent of one another. For example, storeId, storeName
 * and storeLatitude are separate copies, and no code here reads them from or writes them to the
 * store field. Primitive fields start at 0, 0.0 or false and reference fields at null until a
 * setter runs, so an unset storeId reads as 0 just like a stored 0.
 */
public class TakeawayDataEntity {
    /**
     * 加购食品
     */
    public class Cart {
        /**
         * Stored as given. Nothing here checks it against food.minOrderCount or food.stock, and a
         * negative or zero value is kept without complaint.
         */
        private int quantity;
        private Food food;
        /**
         * Chosen attribute values as id/value pairs. No code here ties these ids to the Values
         * listed under food.attrs, so a caller must match them itself, for example by comparing
         * getId() results.
         */
        private List<FoodAttrVal> selectedAttrs;

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
        public int getQuantity() {
            return quantity;
        }

        public void setSelectedAttrs(List<FoodAttrVal> selectedAttrs) {
            this.selectedAttrs = selectedAttrs;
        }
        public List<FoodAttrVal> getSelectedAttrs() {
            return selectedAttrs;
        }

        /**
         * Stores the Food reference as given; the field type accepts a Food created through any
         * Cart instance, not only this one.
         */
        public void setFood(Food food) {
            this.food = food;
        }
        public Food getFood() {
            return food;
        }

        /**
         * Has the same id and value shape as Food.Attrs.Values and Dishes.Attrs.Values, but it is
         * a distinct type, so values must be copied field by field between them. FoodItem also
         * uses this type for its selectedAttrs, so building a FoodItem's attributes needs a Cart
         * instance to create each FoodAttrVal.
         */
        public class FoodAttrVal{
            private long id;
            private String value;
            public void setId(long id) {
                this.id = id;
            }
            public long getId() {
                return id;
            }
            public void setValue(String value) {
                this.value = value;
            }
            public String getValue() {
                return value;
            }
        }
        /**
         * Item details carried by a cart line. Because it is an inner class of Cart, which is
         * itself inner to the outer entity, creating one takes the chain entity.new Cart() and
         * then cart.new Food().
         */
        public class Food {

            /**
             * boxNum and boxPrice are kept side by side, and no code multiplies or totals them;
             * any box cost for a line must be worked out by the caller.
             */
            private int boxNum;
            private int minOrderCount;
            /**
             * price and originPrice are independent doubles. Nothing requires price to be at most
             * originPrice, and both read 0.0 when never set.
             */
            private double price;
            private String name;
            private long id;
            /**
             * stock and status are raw ints passed through unchanged. This class attaches no
             * meaning to particular status values and does not compare stock with the cart
             * quantity.
             */
            private int stock;
            private int status;
            private String description;
            private String picture;
            /**
             * Two-level option list: each Attrs has a name and its own list of Values.
             */
            private List<Attrs> attrs;
            private String skuLabel;
            private double boxPrice;
            private double originPrice;
            private String spec;


            /**
             * A named attribute with its list of selectable values. It is inner to Food, so the
             * full creation chain is entity.new Cart(), cart.new Food(), food.new Attrs(), then
             * attrs.new Values() for each option.
             */
            public class Attrs {
                private String name;
                private List<Values> values;

                public void setValues(List<Values> values) {
                    this.values = values;
                }
                public List<Values> getValues() {
                    return values;
                }

                public void setName(String name) {
                    this.name = name;
                }
                public String getName() {
                    return name;
                }

                /**
                 * One selectable option. Its id is a long, the same id type as Cart.FoodAttrVal,
                 * so a selection can be compared with an option by id.
                 */
                public class Values {
                    private long id;
                    private String value;

                    public void setId(long id) {
                        this.id = id;
                    }
                    public long getId() {
                        return id;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                    public String getValue() {
                        return value;
                    }
                }
            }



            public void setDescription(String description) {
                this.description = description;
            }

            public String getDescription() {
                return description;
            }

            public void setOriginPrice(double originPrice) {
                this.originPrice = originPrice;
            }

            public double getOriginPrice() {
                return originPrice;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getPicture() {
                return picture;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getSpec() {
                return spec;
            }

            public void setAttrs(List<Attrs> attrs) {
                this.attrs = attrs;
            }

            public List<Attrs> getAttrs() {
                return attrs;
            }

            public void setSkuLabel(String skuLabel) {
                this.skuLabel = skuLabel;
            }

            public String getSkuLabel() {
                return skuLabel;
            }

            public void setBoxNum(int boxNum) {
                this.boxNum = boxNum;
            }

            public int getBoxNum() {
                return boxNum;
            }

            public void setMinOrderCount(int minOrderCount) {
                this.minOrderCount = minOrderCount;
            }

            public int getMinOrderCount() {
                return minOrderCount;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPrice() {
                return price;
            }

            public void setBoxPrice(double boxPrice) {
                this.boxPrice = boxPrice;
            }

            public double getBoxPrice() {
                return boxPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getId() {
                return id;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getStock() {
                return stock;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

        }

    }

    /**
     * Static nested class, so it can be created on its own as new TakeawayDataEntity.Addresses()
     * without an outer instance. It holds one saved address entry; the list of these lives in the
     * outer addresses field.
     */
    public static class Addresses {
        private String address;
        private String phone;
        private String type;
        /**
         * Coordinates default to 0.0, so these getters cannot tell an entry whose latitude and
         * longitude were never set from one at 0.0, 0.0.
         */
        private double latitude;
        private double longitude;
        private String name;
        /**
         * A long that defaults to 0. Nothing here links it to the outer addressId field, which
         * must be set separately if both are used.
         */
        private long id;

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
        public String getPhone() {
            return phone;
        }

        public void setType(String type) {
            this.type = type;
        }
        public String getType() {
            return type;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
        public double getLatitude() {
            return latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
        public double getLongitude() {
            return longitude;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }
        public long getId() {
            return id;
        }

    }

    /**
     * Static nested holder for debug values. Every field is passed through by plain accessors, and
     * the outer toString leaves this block out.
     */
    public static class DebugInfoBean {

        private String businessStatus;
        /**
         * confidence_final is a double while confidence_offset is an int; no code here combines
         * them.
         */
        private double confidence_final;
        private int confidence_offset;
        private String control;
        private String debugMessage;
        /**
         * Defaults to false until set. Its reader uses the boolean form isTask_finished rather
         * than a get prefix.
         */
        private boolean task_finished;

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getControl() {
            return control;
        }

        public void setControl(String control) {
            this.control = control;
        }

        public String getDebugMessage() {
            return debugMessage;
        }

        public void setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
        }

        public boolean isTask_finished() {
            return task_finished;
        }

        public void setTask_finished(boolean task_finished) {
            this.task_finished = task_finished;
        }

        public double getConfidence_final() {
            return confidence_final;
        }

        public void setConfidence_final(double confidence_final) {
            this.confidence_final = confidence_final;
        }

        public int getConfidence_offset() {
            return confidence_offset;
        }

        public void setConfidence_offset(int confidence_offset) {
            this.confidence_offset = confidence_offset;
        }
    }

    /**
     * Static nested holder of four more debug strings, each null until set. Like DebugInfoBean, it
     * is not printed by the outer toString.
     */
    public static class DebugInfo2Bean {

        private String botRequestStatus;
        private String new_sessiond_reason;
        private String stashStack;
        private String trace;

        public String getStashStack() {
            return stashStack;
        }

        public void setStashStack(String stashStack) {
            this.stashStack = stashStack;
        }

        public String getTrace() {
            return trace;
        }

        public void setTrace(String trace) {
            this.trace = trace;
        }

        public String getBotRequestStatus() {
            return botRequestStatus;
        }

        public void setBotRequestStatus(String botRequestStatus) {
            this.botRequestStatus = botRequestStatus;
        }

        public String getNew_sessiond_reason() {
            return new_sessiond_reason;
        }

        public void setNew_sessiond_reason(String new_sessiond_reason) {
            this.new_sessiond_reason = new_sessiond_reason;
        }
    }

    /**
     * debugInfo and debugInfo2 are reachable only through their accessors and are not part of the
     * toString output.
     */
    private DebugInfoBean debugInfo;
    private DebugInfo2Bean debugInfo2;
    /**
     * A single address string kept apart from addressName, addressId, addressLatitude and
     * addressLongitude. No code here keeps these in step with each other or with the addresses
     * list.
     */
    private String deliveryAddress;
    /**
     * Public field that also has a getter and setter, so it can be changed either way; neither
     * path copies or checks the list.
     */
    public List<Addresses> addresses;
    private List<Dishes> dishes;
    private List<Cart> cart;
    private String listType;
    /**
     * Held as a String rather than a number, so any paging arithmetic needs the caller to parse it
     * first, for example "2" to 2.
     */
    private String pageNum;
    private String sign;
    /**
     * Raw int passed through unchanged and not printed by toString; search_result_type and
     * storePhone below are likewise left out of toString.
     */
    private int invoiceSupport;
    private String search_result_type;
    /**
     * Single store object. The flat store fields that follow (storeId, storeLatitude,
     * storeLongitude, storePhone, storePicUrl, storeName) are separate values, not views onto this
     * object.
     */
    private Store store;
    private List<String> tagNames;
    private long storeId;
    private double storeLatitude;
    private double storeLongitude;
    private String storePhone;
    private String storePicUrl;
    private double addressLatitude;
    /**
     * A long that defaults to 0, so an unset addressId reads the same as an id of 0.
     */
    private long addressId;
    private String recipientPhone;
    private double addressLongitude;
    /**
     * Held as an int, unlike OrderInfo.estimateArrivalTime which is a long; it is stored and
     * returned unchanged.
     */
    private int deliverTimeUnixTime;
    private int supplyType;
    /**
     * A primitive double here, so it reads 0.0 when unset, whereas Dishes.boxPrice is a Double
     * that can be null.
     */
    private double boxPrice;
    private String recipientName;
    private String storeName;
    private String addressName;
    /**
     * Order lines as FoodItem, a flatter type than Cart: it stores name, price and quantity
     * directly instead of holding a Food. Nothing here converts between items and cart.
     */
    private List<FoodItem> items;
    private PreviewInfo previewInfo;
    /**
     * Public field with accessors as well, like addresses; toString prints it in quotes.
     */
    public String finish_order;
    /**
     * Fee kept as a String, as are Store.shippingFee and OrderInfo.shippingFee, while prices
     * elsewhere are doubles, so sums need parsing first.
     */
    private String shippingFee;
    private String oAuthUrl;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDishes(List<Dishes> dishes) {
        this.dishes = dishes;
    }
    public List<Dishes> getDishes() {
        return dishes;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
    public String getListType() {
        return listType;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
    public String getPageNum() {
        return pageNum;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getSign() {
        return sign;
    }

    public void setStore(Store store) {
        this.store = store;
    }
    public Store getStore() {
        return store;
    }

    /**
     * Stores the given list reference as is. Later changes to that list show through getCart, and
     * passing null clears the field.
     */
    public void setCart(List<Cart> cart) {
        this.cart = cart;
    }
    public List<Cart> getCart() {
        return cart;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public int getInvoiceSupport() {
        return invoiceSupport;
    }

    public void setInvoiceSupport(int invoiceSupport) {
        this.invoiceSupport = invoiceSupport;
    }

    public String getSearch_result_type() {
        return search_result_type;
    }

    public void setSearch_result_type(String search_result_type) {
        this.search_result_type = search_result_type;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public DebugInfoBean getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(DebugInfoBean debugInfo) {
        this.debugInfo = debugInfo;
    }

    public DebugInfo2Bean getDebugInfo2() {
        return debugInfo2;
    }

    public void setDebugInfo2(DebugInfo2Bean debugInfo2) {
        this.debugInfo2 = debugInfo2;
    }

    public List<Addresses> getAddresses() {
        return addresses;
    }

    /**
     * Writes the same public addresses field that callers can also assign directly.
     */
    public void setAddresses(List<Addresses> addresses) {
        this.addresses = addresses;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
    public long getStoreId() {
        return storeId;
    }

    public void setStoreLatitude(double storeLatitude) {
        this.storeLatitude = storeLatitude;
    }
    public double getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLongitude(double storeLongitude) {
        this.storeLongitude = storeLongitude;
    }
    public double getStoreLongitude() {
        return storeLongitude;
    }

    public void setStorePicUrl(String storePicUrl) {
        this.storePicUrl = storePicUrl;
    }
    public String getStorePicUrl() {
        return storePicUrl;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }
    public double getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }
    public long getAddressId() {
        return addressId;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }
    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }
    public double getAddressLongitude() {
        return addressLongitude;
    }

    public void setDeliverTimeUnixTime(int deliverTimeUnixTime) {
        this.deliverTimeUnixTime = deliverTimeUnixTime;
    }
    public int getDeliverTimeUnixTime() {
        return deliverTimeUnixTime;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }
    public int getSupplyType() {
        return supplyType;
    }

    public void setBoxPrice(double boxPrice) {
        this.boxPrice = boxPrice;
    }
    public double getBoxPrice() {
        return boxPrice;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }
    public String getRecipientName() {
        return recipientName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public String getStoreName() {
        return storeName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
    public String getAddressName() {
        return addressName;
    }

    public void setItems(List<FoodItem> items) {
        this.items = items;
    }
    public List<FoodItem> getItems() {
        return items;
    }

    public void setPreviewInfo(PreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
    }
    public PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    public String getFinish_order() {
        return finish_order;
    }

    public void setFinish_order(String finish_order) {
        this.finish_order = finish_order;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }
    public String getShippingFee() {
        return shippingFee;
    }

    /**
     * The accessor names keep the field's lowercase o, giving getoAuthUrl and setoAuthUrl rather
     * than getOAuthUrl.
     */
    public String getoAuthUrl() {
        return oAuthUrl;
    }

    public void setoAuthUrl(String oAuthUrl) {
        this.oAuthUrl = oAuthUrl;
    }

    /**
     * Non-static inner class, created as entity.new FoodItem(). Unlike Cart it has no Food
     * reference, so picture, price, originPrice and name are stored directly on the line.
     */
    public class FoodItem {
        private long id;
        private String picture;
        private int quantity;
        private double price;
        private String name;
        private double originPrice;
        /**
         * Reuses Cart.FoodAttrVal, an inner class of Cart, so each element can only be created
         * through some Cart instance, as in cart.new FoodAttrVal().
         */
        private List<Cart.FoodAttrVal> selectedAttrs;

        public String getPicture() {
            return picture;
        }
        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
        public int getQuantity() {
            return quantity;
        }

        public void setPrice(double price) {
            this.price = price;
        }
        public double getPrice() {
            return price;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }
        public long getId() {
            return id;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }
        public double getOriginPrice() {
            return originPrice;
        }

        public void setSelectedAttrs(List<Cart.FoodAttrVal> selectedAttrs) {
            this.selectedAttrs = selectedAttrs;
        }
        public List<Cart.FoodAttrVal> getSelectedAttrs() {
            return selectedAttrs;
        }

    }

    /**
     * Non-static inner class holding an order preview: a status code and message, an OrderInfo
     * summary, discounts, minimum-count entries, two item lists, and a token with an order number.
     * No method here checks code before the other fields are read.
     */
    public class PreviewInfo {
        /**
         * Boxed Long, so it is null until set and a missing code can be told apart from 0. Callers
         * unboxing it into a long must check for null first, since unboxing null throws
         * NullPointerException.
         */
        private Long code;
        private String msg;
        private OrderInfo wmOrderingPreviewOrderVo;
        private String discountWarnTip;
        /**
         * Reuses the static Store.Discounts type, so these entries can be built without any
         * enclosing instance.
         */
        private List<Store.Discounts> discounts;
        private List<MinCountSkuInfo> minCountFoodList;
        /**
         * This list and the unavailable list below both use OrderSkuInfo; which list an item sits
         * in is the only thing that separates them here.
         */
        private List<OrderSkuInfo> wmOrderingPreviewDetailVoList;
        private List<OrderSkuInfo> wmOrderingUnavaliableFoodVoList;
        /**
         * token and cpOrderNo are plain strings stored and returned unchanged.
         */
        private String token;
        private String cpOrderNo;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public void setDiscountWarnTip(String discountWarnTip) {
            this.discountWarnTip = discountWarnTip;
        }

        public String getDiscountWarnTip() {
            return discountWarnTip;
        }

        public void setCpOrderNo(String cpOrderNo) {
            this.cpOrderNo = cpOrderNo;
        }

        public String getCpOrderNo() {
            return cpOrderNo;
        }

        public void setCode(Long code) {
            this.code = code;
        }
        public Long getCode() {
            return code;
        }

        public void setWmOrderingPreviewOrderVo(OrderInfo wmOrderingPreviewOrderVo) {
            this.wmOrderingPreviewOrderVo = wmOrderingPreviewOrderVo;
        }
        public OrderInfo getWmOrderingPreviewOrderVo() {
            return wmOrderingPreviewOrderVo;
        }

        public void setDiscounts(List<Store.Discounts> discounts) {
            this.discounts = discounts;
        }
        public List<Store.Discounts> getDiscounts() {
            return discounts;
        }

        public void setMinCountFoodList(List<MinCountSkuInfo> minCountFoodList) {
            this.minCountFoodList = minCountFoodList;
        }
        public List<MinCountSkuInfo> getMinCountFoodList() {
            return minCountFoodList;
        }

        public void setWmOrderingPreviewDetailVoList(List<OrderSkuInfo> wmOrderingPreviewDetailVoList) {
            this.wmOrderingPreviewDetailVoList = wmOrderingPreviewDetailVoList;
        }

        public List<OrderSkuInfo> getWmOrderingPreviewDetailVoList() {
            return wmOrderingPreviewDetailVoList;
        }

        public void setWmOrderingUnavaliableFoodVoList(List<OrderSkuInfo> wmOrderingUnavaliableFoodVoList) {
            this.wmOrderingUnavaliableFoodVoList = wmOrderingUnavaliableFoodVoList;
        }

        public List<OrderSkuInfo> getWmOrderingUnavaliableFoodVoList() {
            return wmOrderingUnavaliableFoodVoList;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        /**
         * Inner to PreviewInfo, so it is created as preview.new OrderInfo() from a PreviewInfo,
         * which itself needs the outer entity.
         */
        public class OrderInfo {
            private long wmPoiId;
            private String recipientPhone;
            private String recipientName;
            /**
             * A long, unlike the outer int deliverTimeUnixTime; no code here converts between the
             * two.
             */
            private long estimateArrivalTime;
            /**
             * originalPrice, total and boxTotalPrice are independent doubles. Nothing here derives
             * total from the others, so a total of 0.0 may simply mean unset.
             */
            private double originalPrice;
            private double total;
            private String invoiceTaxpayerId;
            private String userPhone;
            private String recipientAddress;
            /**
             * shippingFee and shoppingFee are two separate String fields with their own accessors,
             * not aliases of one another.
             */
            private String shippingFee;
            private String deliverType;
            private String shoppingFee;
            /**
             * An int passed through unchanged; this class gives no meaning to its values.
             */
            private int isPreOrder;
            private double boxTotalPrice;
            /**
             * A String, while the price fields around it are doubles, so comparing it with total
             * needs parsing, for example "20" to 20.0.
             */
            private String wmPoiMinFee;
            private int wmOrderPayType;
            private String caution;
            private String invoiceTitle;
            private String poiName;

            public void setWmOrderPayType(int wmOrderPayType) {
                this.wmOrderPayType = wmOrderPayType;
            }
            public int getWmOrderPayType() {
                return wmOrderPayType;
            }

            public void setRecipientPhone(String recipientPhone) {
                this.recipientPhone = recipientPhone;
            }
            public String getRecipientPhone() {
                return recipientPhone;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }
            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setPoiName(String poiName) {
                this.poiName = poiName;
            }
            public String getPoiName() {
                return poiName;
            }

            public void setBoxTotalPrice(double boxTotalPrice) {
                this.boxTotalPrice = boxTotalPrice;
            }
            public double getBoxTotalPrice() {
                return boxTotalPrice;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }
            public String getUserPhone() {
                return userPhone;
            }

            public void setEstimateArrivalTime(long estimateArrivalTime) {
                this.estimateArrivalTime = estimateArrivalTime;
            }
            public long getEstimateArrivalTime() {
                return estimateArrivalTime;
            }

            public void setInvoiceTaxpayerId(String invoiceTaxpayerId) {
                this.invoiceTaxpayerId = invoiceTaxpayerId;
            }
            public String getInvoiceTaxpayerId() {
                return invoiceTaxpayerId;
            }

            public void setWmPoiId(long wmPoiId) {
                this.wmPoiId = wmPoiId;
            }
            public long getWmPoiId() {
                return wmPoiId;
            }

            public void setWmPoiMinFee(String wmPoiMinFee) {
                this.wmPoiMinFee = wmPoiMinFee;
            }
            public String getWmPoiMinFee() {
                return wmPoiMinFee;
            }

            public void setDeliverType(String deliverType) {
                this.deliverType = deliverType;
            }
            public String getDeliverType() {
                return deliverType;
            }

            public void setTotal(double total) {
                this.total = total;
            }
            public double getTotal() {
                return total;
            }

            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }
            public String getShippingFee() {
                return shippingFee;
            }

            public void setShoppingFee(String shoppingFee) {
                this.shoppingFee = shoppingFee;
            }
            public String getShoppingFee() {
                return shoppingFee;
            }

            public void setRecipientName(String recipientName) {
                this.recipientName = recipientName;
            }
            public String getRecipientName() {
                return recipientName;
            }

            public void setRecipientAddress(String recipientAddress) {
                this.recipientAddress = recipientAddress;
            }
            public String getRecipientAddress() {
                return recipientAddress;
            }

            public void setIsPreOrder(int isPreOrder) {
                this.isPreOrder = isPreOrder;
            }
            public int getIsPreOrder() {
                return isPreOrder;
            }

            public void setCaution(String caution) {
                this.caution = caution;
            }
            public String getCaution() {
                return caution;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }
            public String getInvoiceTitle() {
                return invoiceTitle;
            }

        }

        /**
         * Inner to PreviewInfo; pairs a current count with a minimum count per sku. Nothing here
         * compares them, so an entry with curCount 1 and minCount 2 is stored as is and any check
         * is up to the caller.
         */
        public class MinCountSkuInfo {
            /**
             * Ids here are longs, whereas OrderSkuInfo holds the same-named ids as Strings.
             */
            private long wmFoodSkuId;
            private String wmFoodName;
            private long wmFoodSpuId;
            private int curCount;
            private int minCount;
            public long getWmFoodSkuId(){
                return wmFoodSkuId;
            }
            public void setWmFoodSkuId(long wmFoodSkuId){
                this.wmFoodSkuId = wmFoodSkuId;
            }
            public String getWmFoodName() {
                return wmFoodName;
            }
            public void setWmFoodName(String wmFoodName) {
                this.wmFoodName = wmFoodName;
            }
            public long getWmFoodSpuId() {
                return wmFoodSpuId;
            }
            public void setWmFoodSpuId(long wmFoodSpuId) {
                this.wmFoodSpuId = wmFoodSpuId;
            }
            public int getCurCount() {
                return curCount;
            }
            public void setCurCount(int curCount) {
                this.curCount = curCount;
            }
            public int getMinCount() {
                return minCount;
            }
            public void setMinCount(int minCount) {
                this.minCount = minCount;
            }


        }

        /**
         * Inner to PreviewInfo. Every field is a String, stock included, so matching an entry to a
         * MinCountSkuInfo needs conversion. For example, Long.parseLong("123") compares with a
         * wmFoodSkuId of 123L, and Long.parseLong throws NumberFormatException on null or
         * non-numeric text.
         */
        public class OrderSkuInfo {
            private String wmFoodSkuId;
            private String wmFoodName;
            private String stock;
            private String wmFoodSpuId;
            public String getWmFoodSkuId(){
                return wmFoodSkuId;
            }
            public void setWmFoodSkuId(String wmFoodSkuId){
                this.wmFoodSkuId = wmFoodSkuId;
            }
            public String getWmFoodName() {
                return wmFoodName;
            }
            public void setWmFoodName(String wmFoodName) {
                this.wmFoodName = wmFoodName;
            }
            public String getStock() {
                return stock;
            }
            public void setStock(String stock) {
                this.stock = stock;
            }
            public String getWmFoodSpuId() {
                return wmFoodSpuId;
            }
            public void setWmFoodSpuId(String wmFoodSpuId) {
                this.wmFoodSpuId = wmFoodSpuId;
            }

        }

    }

    /**
     * Static nested class, so new TakeawayDataEntity.Store() works without an outer instance. It
     * carries one store's details, including shippingFee, shippingTime, supportPay and minPrice,
     * which StoreList lacks.
     */
    public static class Store {
        private String picUrl;
        /**
         * score and averagePrice are doubles defaulting to 0.0 and are returned exactly as set.
         */
        private double score;
        private String name;
        private double averagePrice;
        private long id;
        /**
         * distance is text rather than a number, so sorting stores by it needs parsing by the
         * caller.
         */
        private String distance;
        private String shippingFee;
        private int status;
        /**
         * Uses the nested static Discounts type, which PreviewInfo and StoreList share.
         */
        private List<Discounts> discounts;
        private String shippingTime;
        private List<String> relatedDishes;
        /**
         * deliveryType, supportPay and status are raw ints; no code here maps them to named cases.
         */
        private int deliveryType;
        private int supportPay;
        private int avgDeliveryTime;
        /**
         * A double defaulting to 0.0; no code here compares it with any order total.
         */
        private double minPrice;
        private String address;
        private double longitude;
        private int monthSaleNum;
        private double latitude;

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
        public String getDistance() {
            return distance;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
        public double getLatitude() {
            return latitude;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }
        public int getDeliveryType() {
            return deliveryType;
        }

        public void setScore(double score) {
            this.score = score;
        }
        public double getScore() {
            return score;
        }

        public void setSupportPay(int supportPay) {
            this.supportPay = supportPay;
        }
        public int getSupportPay() {
            return supportPay;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
        public String getPicUrl() {
            return picUrl;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }
        public String getShippingFee() {
            return shippingFee;
        }

        public void setDiscounts(List<Discounts> discounts) {
            this.discounts = discounts;
        }
        public List<Discounts> getDiscounts() {
            return discounts;
        }

        public void setAvgDeliveryTime(int avgDeliveryTime) {
            this.avgDeliveryTime = avgDeliveryTime;
        }
        public int getAvgDeliveryTime() {
            return avgDeliveryTime;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }
        public double getMinPrice() {
            return minPrice;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }
        public double getAveragePrice() {
            return averagePrice;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }
        public String getShippingTime() {
            return shippingTime;
        }

        public void setMonthSaleNum(int monthSaleNum) {
            this.monthSaleNum = monthSaleNum;
        }
        public int getMonthSaleNum() {
            return monthSaleNum;
        }

        public void setId(long id) {
            this.id = id;
        }
        public long getId() {
            return id;
        }

        public void setRelatedDishes(List<String> relatedDishes) {
            this.relatedDishes = relatedDishes;
        }
        public List<String> getRelatedDishes() {
            return relatedDishes;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
        public double getLongitude() {
            return longitude;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }


        /**
         * Static and nested in the static Store, so it is created as new
         * TakeawayDataEntity.Store.Discounts(). All four fields are strings, null until set.
         */
        public static class Discounts {

            private String info;
            private String name;
            private String reduceFree;
            private String iconUrl;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getReduceFree() {
                return reduceFree;
            }

            public void setReduceFree(String reduceFree) {
                this.reduceFree = reduceFree;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }

    /**
     * Static nested class close to Store but not a subtype of it. It adds typeIconUrl and lacks
     * shippingFee, shippingTime, supportPay and minPrice, so converting between the two means
     * copying the shared fields one by one.
     */
    public static class StoreList {
        private String picUrl;
        private double score;
        private String name;
        private double averagePrice;
        private long id;
        private String distance;
        private String typeIconUrl;
        private int status;
        private List<Store.Discounts> discounts;
        private List<String> relatedDishes;
        private int deliveryType;
        private int avgDeliveryTime;
        private String address;
        private double longitude;
        private int monthSaleNum;
        private double latitude;

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
        public String getDistance() {
            return distance;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
        public double getLatitude() {
            return latitude;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }
        public int getDeliveryType() {
            return deliveryType;
        }

        public void setScore(double score) {
            this.score = score;
        }
        public double getScore() {
            return score;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
        public String getPicUrl() {
            return picUrl;
        }

        public void setDiscounts(List<Store.Discounts> discounts) {
            this.discounts = discounts;
        }
        public List<Store.Discounts> getDiscounts() {
            return discounts;
        }

        public void setAvgDeliveryTime(int avgDeliveryTime) {
            this.avgDeliveryTime = avgDeliveryTime;
        }
        public int getAvgDeliveryTime() {
            return avgDeliveryTime;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setTypeIconUrl(String typeIconUrl) {
            this.typeIconUrl = typeIconUrl;
        }
        public String getTypeIconUrl() {
            return typeIconUrl;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }
        public double getAveragePrice() {
            return averagePrice;
        }

        public void setMonthSaleNum(int monthSaleNum) {
            this.monthSaleNum = monthSaleNum;
        }
        public int getMonthSaleNum() {
            return monthSaleNum;
        }

        public void setId(long id) {
            this.id = id;
        }
        public long getId() {
            return id;
        }

        public void setRelatedDishes(List<String> relatedDishes) {
            this.relatedDishes = relatedDishes;
        }
        public List<String> getRelatedDishes() {
            return relatedDishes;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
        public double getLongitude() {
            return longitude;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }
    }

    /**
     * Static nested class, creatable as new TakeawayDataEntity.Dishes(). Its Attrs is a non-static
     * inner class, so attribute objects need a Dishes instance, as in dish.new Attrs().
     */
    public static class Dishes {
        private String picture;
        /**
         * Holds Dishes.Attrs, a separate type from Cart.Food.Attrs even though both have a name
         * and a values list.
         */
        private List<Attrs> attrs;
        private String skuLabel;
        private String description;
        private int boxNum;
        private int minOrderCount;
        /**
         * The price and originPrice fields are Double but are exposed through double accessors.
         * The setter boxes, and getPrice and getOriginPrice return 0.0 while the field is still
         * null. The boxPrice field keeps Double on
         * both sides and can return null.
         */
        private Double price;
        private Double boxPrice;
        private String spec;
        private String name;
        private Double originPrice;
        /**
         * monthSaleNum is carried on Dishes but has no counterpart on Cart.Food.
         */
        private int monthSaleNum;
        private long id;
        private int stock;
        private int status;

        public void setDescription(String description) {
            this.description = description;
        }
        public String getDescription() {
            return description;
        }

        /**
         * Takes a primitive double that is boxed on assignment, so this setter can never put the
         * field back to null.
         */
        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }
        /**
         * Maps null to 0, so a dish whose originPrice was never set and one set to 0 both read 0.0
         * here.
         */
        public double getOriginPrice() {
            return originPrice == null ? 0 : originPrice;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
        public String getPicture() {
            return picture;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
        public String getSpec() {
            return spec;
        }

        public void setAttrs(List<Attrs> attrs) {
            this.attrs = attrs;
        }
        public List<Attrs> getAttrs() {
            return attrs;
        }

        public void setSkuLabel(String skuLabel) {
            this.skuLabel = skuLabel;
        }
        public String getSkuLabel() {
            return skuLabel;
        }

        public void setBoxNum(int boxNum) {
            this.boxNum = boxNum;
        }
        public int getBoxNum() {
            return boxNum;
        }

        public void setMinOrderCount(int minOrderCount) {
            this.minOrderCount = minOrderCount;
        }
        public int getMinOrderCount() {
            return minOrderCount;
        }

        public void setPrice(double price) {
            this.price = price;
        }
        /**
         * Example: with no setPrice call this returns 0.0; after setPrice(12.5) the field holds a
         * boxed 12.5 and this returns 12.5. A stored 0 cannot be told apart from unset.
         */
        public double getPrice() {
            return price == null ? 0 : price;
        }

        /**
         * Accepts null, which is the only way this field goes back to null after being set.
         */
        public void setBoxPrice(Double boxPrice) {
            this.boxPrice = boxPrice;
        }
        /**
         * Returns the Double as stored. Assigning the result to a primitive double unboxes it and
         * throws NullPointerException when it is null, so callers must check first.
         */
        public Double getBoxPrice() {
            return boxPrice;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setMonthSaleNum(int monthSaleNum) {
            this.monthSaleNum = monthSaleNum;
        }
        public int getMonthSaleNum() {
            return monthSaleNum;
        }

        public void setId(long id) {
            this.id = id;
        }
        public long getId() {
            return id;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
        public int getStock() {
            return stock;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }


        /**
         * Same shape as Cart.Food.Attrs but a distinct type. Its values list holds
         * Dishes.Attrs.Values, created through an Attrs instance as attr.new Values().
         */
        public class Attrs {
            private List<Values> values;
            private String name;


            public class Values {
                private long id;
                private String value;

                public void setId(long id) {
                    this.id = id;
                }

                public long getId() {
                    return id;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getValue() {
                    return value;
                }

            }

            public void setValues(List<Values> values) {
                this.values = values;
            }

            public List<Values> getValues() {
                return values;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }


        }

    }

    /**
     * Prints only the top-level fields listed below; debugInfo, debugInfo2, invoiceSupport,
     * search_result_type and storePhone are not included.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null', for example
        // deliveryAddress='null'. Nested objects print through their own toString, and none of the
        // nested classes here override it, so store or previewInfo show as a class name with a
        // hash code, or as null when unset. List elements print the same way.
        return "TakeawayDataEntity{" +
                "deliveryAddress='" + deliveryAddress + '\'' +
                ", dishes=" + dishes +
                ", listType='" + listType + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", sign='" + sign + '\'' +
                ", store=" + store +
                ", cart=" + cart +
                ", tagNames=" + tagNames +
                ", addresses=" + addresses +
                ", storeId=" + storeId +
                ", storeLatitude=" + storeLatitude +
                ", storeLongitude=" + storeLongitude +
                ", storePicUrl='" + storePicUrl + '\'' +
                ", addressLatitude=" + addressLatitude +
                ", addressId=" + addressId +
                ", recipientPhone='" + recipientPhone + '\'' +
                ", addressLongitude=" + addressLongitude +
                ", deliverTimeUnixTime=" + deliverTimeUnixTime +
                ", supplyType=" + supplyType +
                ", boxPrice=" + boxPrice +
                ", recipientName='" + recipientName + '\'' +
                ", storeName='" + storeName + '\'' +
                ", addressName='" + addressName + '\'' +
                ", items=" + items +
                ", previewInfo=" + previewInfo +
                ", finish_order='" + finish_order + '\'' +
                ", shippingFee='" + shippingFee + '\'' +
                ", oAuthUrl='" + oAuthUrl + '\'' +
                '}';
    }
}
