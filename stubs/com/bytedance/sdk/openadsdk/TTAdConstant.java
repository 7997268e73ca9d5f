// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): an ad
// service is not rebuilt, so every load answers with no fill and nothing is shown; written from the
// app's calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES, HOME_OPEN_BONUS, HOME_SVIP_BONUS, HOME_GET_PROPS, HOME_TRY_PROPS,
        HOME_GET_BONUS, HOME_GIFT_BONUS, GAME_START_BONUS, GAME_REDUCE_WAITING, GAME_MORE_OPPORTUNITIES,
        GAME_FINISH_REWARDS, GAME_GIFT_BONUS
    }
}
