/*
 * Creates any IClientBuilder by reflection, so the class needs an accessible no-argument
 * constructor; if creation fails, the stack trace is printed and null is returned.
 */
package com.jalvozo.magictool;

/**
 * @ClassName : MagicClientManager
 * @Description: 客户端管理类
 */
public class MagicClientManager {
    public static <T extends IClientBuilder> T getClientBuilder(Class<T> classNname){
        T builder = null;
        try {
            builder =  classNname.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return builder;
    }
}
