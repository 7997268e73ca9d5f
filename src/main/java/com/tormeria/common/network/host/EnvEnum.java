/*
 * Lists the server environments, two constants each with a numeric code, a short key and a
 * description. The two parse methods look a constant up by code or by key.
 */
package com.tormeria.common.network.host;

import android.text.TextUtils;

public enum EnvEnum {
    SIT(102, "sit", "测试环境"),
    PRO(104, "pro", "生产环境")
    ;

    public int code;
    public String env;
    public String des;

    EnvEnum(int code, String env, String des) {
        this.code = code;
        this.env = env;
        this.des = des;
    }

    @Override
    public String toString() {
        return "EnvEnum{" +
                "code=" + code +
                ", env='" + env + '\'' +
                ", des='" + des + '\'' +
                '}';
    }

    public static EnvEnum parse(int code){
        // Checks every constant in declaration order and returns null when none matches, so
        // parse(103) gives null.
        for (EnvEnum env : EnvEnum.values()) {
            if (env.code == code) return env;
        }

        return null;
    }

    public static EnvEnum parse(String env){
        // A null or empty key returns null before the loop runs.
        if (TextUtils.isEmpty(env)) return null;
        for (EnvEnum e : EnvEnum.values()) {
            // Matches without regard to case, so "PRO", "Pro" and "pro" all give PRO.
            if (e.env.equalsIgnoreCase(env)) return e;
        }

        return null;
    }
}
