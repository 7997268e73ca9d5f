/*
 * Describes the AppConfig entity to ObjectBox: its names, entity id, property list, id property,
 * id getter and cursor factory. Each EntityInfo method only returns one of the static constants
 * below. Each Property pairs a position in __ALL_PROPERTIES with the property id that
 * AppConfigCursor.Flags uses when writing. Because of that, this class and the cursor's Flags must
 * be changed together.
 */
package com.tormeria.howear.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppConfig". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppConfig_ implements EntityInfo<AppConfig> {

    public static final String __DB_NAME = "AppConfig";
    /**
     * Entity id 1 identifies AppConfig within the store model, separately from its name.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AppConfig";
    public static final Class<AppConfig> __ENTITY_CLASS = AppConfig.class;
    public static final CursorFactory<AppConfig> __CURSOR_FACTORY = new AppConfigCursor.Factory();

    /**
     * AppConfigCursor also reads this to get an entity's id.
     */
    static final AppConfigIdGetter __ID_GETTER = new AppConfigIdGetter();

    /**
     * Static fields initialize in textual order. This must stay above the Property fields, which
     * pass it as their owning entity and would otherwise get null.
     */
    public static final AppConfig_ __INSTANCE = new AppConfig_();

    /**
     * Arguments are position, property id, Java type and name. The trailing true marks this as the
     * id property and gives its database name.
     */
    public static final Property<AppConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AppConfig> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<AppConfig> isFirst = new Property<>(__INSTANCE, 2, 6, boolean.class, "isFirst");
    /**
     * Position 3 but property id 13. Position and id differ for every property from id through
     * mapType; only the four background properties use the same number for both.
     */
    public static final Property<AppConfig> agreePrivacy = new Property<>(__INSTANCE, 3, 13, boolean.class,
            "agreePrivacy");
    public static final Property<AppConfig> voiceSwitch = new Property<>(__INSTANCE, 4, 11, boolean.class,
            "voiceSwitch");
    public static final Property<AppConfig> isWhiteList = new Property<>(__INSTANCE, 5, 14, boolean.class,
            "isWhiteList");
    public static final Property<AppConfig> mapType = new Property<>(__INSTANCE, 6, 12, String.class, "mapType");
    public static final Property<AppConfig> startBackground = new Property<>(__INSTANCE, 7, 7, String.class,
            "startBackground");
    public static final Property<AppConfig> guideBackground = new Property<>(__INSTANCE, 8, 8, String.class,
            "guideBackground");
    public static final Property<AppConfig> loginBackground = new Property<>(__INSTANCE, 9, 9, String.class,
            "loginBackground");
    public static final Property<AppConfig> registeredBackground = new Property<>(__INSTANCE, 10, 10, String.class,
            "registeredBackground");

    /**
     * Array order follows the position argument, 0 through 10. The unchecked warning comes from
     * creating an array of a generic type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppConfig>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            isFirst,
            agreePrivacy,
            voiceSwitch,
            isWhiteList,
            mapType,
            startBackground,
            guideBackground,
            loginBackground,
            registeredBackground
    };

    public static final Property<AppConfig> __ID_PROPERTY = id;

    @Override
    public Class<AppConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<AppConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id stored on the entity, so an AppConfig that has never been put reports 0.
     */
    static final class AppConfigIdGetter implements IdGetter<AppConfig> {
        @Override
        public long getId(AppConfig object) {
            return object.getId();
        }
    }
}
