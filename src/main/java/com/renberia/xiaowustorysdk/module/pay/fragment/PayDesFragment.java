/*
 * Shows a centred purchase-description dialog for a skill pack or a chat story and returns the
 * order JSON to a PayDesStateListener; for skill packs the JSON may carry a chosen card time.
 * onSupportCreate picks setSkillPayInfo or setChatPayInfo by the type code. Each of those parses
 * the argument JSON, asks QiWuService.queryPayDes for page settings, and on the UI thread fills
 * the texts from those settings or from defaults. Price tiles are PayChooseItem views in a
 * FlexboxLayout, addressed by child index and highlighted by setPayChoose. The pay_text_* labels
 * can be replaced by server labels before the tiles are built.
 */
package com.renberia.xiaowustorysdk.module.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavio.qiwuentity.ChatPayInfo;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.SkillPayInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.PayPageSettingEntity;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;
import com.renberia.xiaowustorysdk.widget.PayChooseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PayDesFragment extends BaseDialogFragment {
    public static final String TAG = "PayDesFragment";


    public static final String KEY_DATA = "data";

    public static final String KEY_TYPE = "type";

    private String data;
    /**
     * Receives buy and close events and is set by setListener. It must be set before the dialog
     * finishes, because the button handlers and onSupportDestroy call it directly.
     */
    PayDesStateListener onClickListener;
    private FlexboxLayout pay_view_layout;
    private int type;
    private TextView pay_work_name;
    private TextView pay_des_title;
    private TextView pay_work_des;
    private ImageView pay_des_colse;
    private TextView pay_des_btn;
    private ImageView payworkimage;


    public interface PayDesStateListener {
        void onClickPayCallBack(String payInfo);

        void ClosePay();
    }

    PayDesStateListener payDesStateListener;


    public void setListener(PayDesStateListener listener) {
        onClickListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_pay_des;
    }

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        data = arguments.getString(KEY_DATA);
        type = arguments.getInt(KEY_TYPE);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDelegateDialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 75% of the screen width, so a 1080 px screen gives 810 px. Height wraps the
        // content, and setAttributes applies both before the dialog is centred.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Type 100091 takes the skill pack path and every other value the chat story path. Both
        // paths register their button listeners right away while the page settings are still
        // loading.
        if (type == 100091) {
            setSkillPayInfo();
        } else {
            setChatPayInfo();
        }

    }


    /**
     * Fills tile number Item with a label for the time key and a price, creating the tile if
     * needed. When no child exists at Item, a new tile is appended and the method calls itself.
     * That second call finds the new tile only when Item equals the old child count, so callers
     * pass indexes 0, 1, 2 in order, as setPayViewInfo does.
     */
    void addSkillPayChooseItem(int Item, SkillPayInfo info, String time, String price) {
        PayChooseItem payChooseItem = (PayChooseItem) pay_view_layout.getChildAt(Item);
        if (payChooseItem != null) {
            String TitleTime = "";
            // Only the four known time keys get a label. Any other key leaves the title empty but
            // still shows the price.
            switch (time) {
                case "0":
                    TitleTime = pay_text_0;
                    break;
                case "44640":
                    TitleTime = pay_text_44640;
                    break;
                case "525600":
                    TitleTime = pay_text_525600;
                    break;
                case "5256000":
                    TitleTime = pay_text_5256000;
                    break;
            }
            payChooseItem.setText(Item, time, TitleTime, price);

            // Tapping a tile highlights it and rewrites the shared SkillPayInfo's card time and
            // price from the skill price map. The JSON sent by the buy button therefore matches
            // the last tile tapped.
            payChooseItem.setClick(new PayChooseItem.ClickListener() {
                @Override
                public void onClick(View view, int Item, String cardtime) {
                    setPayChoose(Item);
                    info.setCardtime(cardtime);
                    info.setPrice(info.getSkillPrice().get(cardtime));
                }
            });
        } else {
            payChooseItem = new PayChooseItem(getContext());


            // Tiles are 85dp squares. Only the size goes through dp2px, so the 10 margins are raw
            // pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(85), ScreenUtils.dp2px(85));
            layoutParams.setMargins(10, 10, 10, 10);
            payChooseItem.setLayoutParams(layoutParams);


            pay_view_layout.addView(payChooseItem);

            addSkillPayChooseItem(Item, info, time, price);

        }


    }


    /**
     * Uses the same create-on-demand pattern as the skill variant, but a click only moves the
     * highlight. The ChatPayInfo is not changed, so its original price is what gets sent.
     */
    void addChatPayChooseItem(int Item, ChatPayInfo info, String time, String price) {
        PayChooseItem payChooseItem = (PayChooseItem) pay_view_layout.getChildAt(Item);
        if (payChooseItem != null) {
            String TitleTime = "";
            switch (time) {
                case "0":
                    TitleTime = pay_text_0;
                    break;
                case "44640":
                    TitleTime = pay_text_44640;
                    break;
                case "525600":
                    TitleTime = pay_text_525600;
                    break;
                case "5256000":
                    TitleTime = pay_text_5256000;
                    break;
            }
            LogUtils.d("时间是 " + time + "  " + pay_text_5256000);
            payChooseItem.setText(Item, time, TitleTime, price);

            payChooseItem.setClick(new PayChooseItem.ClickListener() {
                @Override
                public void onClick(View view, int Item, String cardtime) {
                    setPayChoose(Item);
                }
            });
        } else {
            payChooseItem = new PayChooseItem(getContext());


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(85), ScreenUtils.dp2px(85));
            layoutParams.setMargins(10, 10, 10, 10);
            payChooseItem.setLayoutParams(layoutParams);


            pay_view_layout.addView(payChooseItem);

            addChatPayChooseItem(Item, info, time, price);

        }


    }

    /**
     * Marks the tile at Current as chosen and clears every other child, so an index outside the
     * child range clears them all. Every child is cast to PayChooseItem, so the layout must hold
     * only those tiles.
     */
    public void setPayChoose(int Current) {
        for (int i = 0; i < pay_view_layout.getChildCount(); i++) {
            if (i == Current) {
                PayChooseItem payChooseItem = (PayChooseItem) pay_view_layout.getChildAt(Current);
                payChooseItem.setChoose(true);
            } else {
                PayChooseItem payChooseItem = (PayChooseItem) pay_view_layout.getChildAt(i);
                payChooseItem.setChoose(false);
            }
        }
    }


    /**
     * Default tile labels, one per time key. Server page settings can overwrite all four, and
     * tiles built afterwards use the new text.
     */
    private String pay_text_0 = "单次体验";
    private String pay_text_44640 = "月卡";
    private String pay_text_525600 = "年卡";
    private String pay_text_5256000 = "永久有效";


    void setPayViewInfo(SkillPayInfo info) {

        int item = 0;
        boolean choosed = false;


        // Entries are sorted by key as strings, not as numbers: "0" < "44640" < "525600" <
        // "5256000", where "525600" comes before "5256000" because it is a prefix of it. Tile
        // order and the default choice follow this order.
        List<Map.Entry<String, String>> mapList = new ArrayList<>(info.getSkillPrice().entrySet());
        Collections.sort(mapList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        for (Map.Entry<String, String> map : mapList) {

            LogUtils.d("价格是 " + map.getValue());

            // The first sorted entry becomes the default card time and price. This matches the
            // highlight that setPayChoose(0) sets below, so buying without a tap uses that entry.
            if (!choosed) {
                info.setCardtime(map.getKey());
                info.setPrice(map.getValue());
                choosed = true;
            }
            addSkillPayChooseItem(item, info, map.getKey(), map.getValue());
            item++;
        }


        setPayChoose(0);


    }

    /**
     * Fallback content: a generated title, a fixed button text, and the story's own image and
     * intro. Price tiles are still built from the skill price map.
     */
    void setNormalSkillPayInfo(SkillPayInfo payInfo) {
        pay_des_title.setText("购买《" + payInfo.getSkillPackName() + "》系列");
        pay_des_btn.setText("立即购买");
        setPayViewInfo(payInfo);

        ImageLoader.loadImage(getContext(), payInfo.getStoryInfo().getImage(), R.mipmap.qiwu_pic_story_default, payworkimage);
        pay_work_des.setText(payInfo.getStoryInfo().getIntro());

    }

    void setSkillPayInfo() {
        // The callbacks and click listeners below all capture this one parsed object, so tile taps
        // change what the buy button later serialises.
        SkillPayInfo payInfo = JsonConverter.fromJson(data, SkillPayInfo.class);
        LogUtils.d("支付信息是" + payInfo);


        QiWuService.getInstance().queryPayDes(payInfo.getSkillTypeId(), new APICallback<PayPageSettingEntity>() {
            @Override
            public void onSuccess(@NonNull PayPageSettingEntity result) {
                // The callback may arrive after the fragment has left its activity; returning
                // early then avoids touching its views. UI updates are posted through
                // runOnUiThread.
                if (getActivity() == null) {
                    return;
                }
                if (result.getPayPageSetting() == null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setNormalSkillPayInfo(payInfo);
                        }
                    });
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay_work_name.setText(result.getPayPageSetting().getWork().getWorkname());
                            pay_des_title.setText(result.getPayPageSetting().getWork().getTitle());
                            pay_des_btn.setText(result.getPayPageSetting().getWork().getButton());


                            ImageLoader.loadImage(getContext(), result.getPayPageSetting().getWork().getUrlImage(), R.mipmap.qiwu_pic_story_default, payworkimage);
                            pay_work_des.setText(result.getPayPageSetting().getWork().getDes());


                            // Server labels replace the defaults only when the label for key "0"
                            // is non-empty; the other three are then taken as given. This must run
                            // before setPayViewInfo, because the tiles read the label fields when
                            // they are built.
                            if (!TextUtils.isEmpty(result.getPayPageSetting().getType().get("0"))) {
                                pay_text_0 = result.getPayPageSetting().getType().get("0");
                                pay_text_44640 = result.getPayPageSetting().getType().get("44640");
                                pay_text_525600 = result.getPayPageSetting().getType().get("525600");
                                pay_text_5256000 = result.getPayPageSetting().getType().get("5256000");
                            }


                            setPayViewInfo(payInfo);

                        }
                    });
                }

            }

            @Override
            public void onError(@NonNull Error error) {
                if (getActivity() == null) {
                    return;
                }
                // A failed query falls back to the default content rather than leaving the dialog
                // unfilled.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNormalSkillPayInfo(payInfo);
                    }
                });
            }
        });


        pay_des_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChoose is set first so that onSupportDestroy does not also report ClosePay.
                // The listener gets payInfo serialised back to JSON, including any card time and
                // price picked by tile taps.
                isChoose = true;
                finish();
                onClickListener.onClickPayCallBack(JsonConverter.toJson(payInfo));
            }
        });


        pay_des_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoose = true;
                finish();
                // Closing also starts an NLU session with a fixed phrase before ClosePay.
                // onSupportDestroy makes the same pair of calls for other dismissals.
                SessionManager.getInstance().beginSessionWithNLU("退出作品");
                onClickListener.ClosePay();
            }
        });
    }


    /**
     * The chat fallback also sets the work name, but it builds no price tiles.
     */
    void setNormalChatPayInfo(ChatPayInfo payInfo) {

        pay_work_name.setText(payInfo.getStoryinfo().getWorkName());
        pay_des_title.setText("购买《" + payInfo.getStoryinfo().getWorkName() + "》后续章节");
        pay_des_btn.setText("立即购买");

        ImageLoader.loadImage(getContext(), payInfo.getStoryinfo().getImage(), R.mipmap.qiwu_pic_story_default, payworkimage);
        pay_work_des.setText(payInfo.getStoryinfo().getIntro());


    }

    void setChatPayInfo() {

        ChatPayInfo payInfo = JsonConverter.fromJson(data, ChatPayInfo.class);
        LogUtils.d("支付信息 " + payInfo.getStoryinfo());
        // Chat page settings are looked up by work name, whereas the skill path uses the skill
        // type id.
        QiWuService.getInstance().queryPayDes(payInfo.getStoryinfo().getWorkName(), new APICallback<PayPageSettingEntity>() {
            @Override
            public void onSuccess(@NonNull PayPageSettingEntity result) {
                if (getActivity() == null) {
                    return;
                }
                if (result.getPayPageSetting() == null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setNormalChatPayInfo(payInfo);
                        }
                    });
                } else {

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pay_work_name.setText(result.getPayPageSetting().getWork().getWorkname());
                            pay_des_title.setText(result.getPayPageSetting().getWork().getTitle());
                            pay_des_btn.setText(result.getPayPageSetting().getWork().getButton());


                            ImageLoader.loadImage(getContext(), result.getPayPageSetting().getWork().getUrlImage(), R.mipmap.qiwu_pic_story_default, payworkimage);
                            pay_work_des.setText(result.getPayPageSetting().getWork().getDes());


                            if (!TextUtils.isEmpty(result.getPayPageSetting().getType().get("0"))) {
                                pay_text_0 = result.getPayPageSetting().getType().get("0");
                                pay_text_44640 = result.getPayPageSetting().getType().get("44640");
                                pay_text_525600 = result.getPayPageSetting().getType().get("525600");
                                pay_text_5256000 = result.getPayPageSetting().getType().get("5256000");
                            }
                            // Chat gets a single tile at index 0 under key "5256000" with the
                            // order's own price, and that tile is then highlighted.
                            addChatPayChooseItem(0, payInfo, "5256000", payInfo.getPrice());
                            setPayChoose(0);
                        }
                    });
                }

            }

            @Override
            public void onError(@NonNull Error error) {
                if (getActivity() == null) {
                    return;
                }


                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNormalChatPayInfo(payInfo);
                    }
                });
            }
        });


        pay_des_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoose = true;
                finish();
                onClickListener.onClickPayCallBack(JsonConverter.toJson(payInfo));
            }
        });


        pay_des_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoose = true;
                finish();
                SessionManager.getInstance().beginSessionWithNLU("退出作品");
                onClickListener.ClosePay();

            }
        });
    }


    /**
     * Stays false until the buy or close handler runs.
     */
    boolean isChoose = false;

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Destruction without a button press runs the same exit steps as the close button, so both
        // the session and the listener see a close either way.
        if (!isChoose) {
            SessionManager.getInstance().beginSessionWithNLU("退出作品");
            onClickListener.ClosePay();
        }


    }
}
