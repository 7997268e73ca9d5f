/*
 * Builds the ObjectBox schema for the app's 23 stored entity types and hands it to a
 * BoxStoreBuilder. builder() first calls getModel(). getModel() runs one buildEntity method per
 * entity against a shared ModelBuilder and serializes the result to bytes. builder() then
 * registers each entity class's EntityInfo instance, so the store can bind classes to that schema.
 * Every build method follows one pattern: the entity's id, uid, highest property id and flags,
 * then one block per property with its name, type code, id, uid and flags, then entityDone(). The
 * store uses these ids and uids to match the schema against an existing database file, so they
 * must stay the same once data has been written.
 */
package com.tormeria.howear.model.entity;

import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel_;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel_;
import com.tormeria.howear.model.entity.sql.AppConfig_;
import com.tormeria.howear.model.entity.sql.AppMessageModel_;
import com.tormeria.howear.model.entity.sql.BandSportModel_;
import com.tormeria.howear.model.entity.sql.ContactInfoModel_;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel_;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel_;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel_;
import com.tormeria.howear.model.entity.sql.Device.DeviceInfoModel_;
import com.tormeria.howear.model.entity.sql.Device.DeviceModel_;
import com.tormeria.howear.model.entity.sql.Device.DeviceSettingModel_;
import com.tormeria.howear.model.entity.sql.Device.MessageAppModel_;
import com.tormeria.howear.model.entity.sql.DeviceFeatureLocalModel_;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel_;
import com.tormeria.howear.model.entity.sql.DialBgModel_;
import com.tormeria.howear.model.entity.sql.FamilyVerificationMessageModel_;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel_;
import com.tormeria.howear.model.entity.sql.ServiceCacheModel_;
import com.tormeria.howear.model.entity.sql.StringModel_;
import com.tormeria.howear.model.entity.sql.SyncModel_;
import com.tormeria.howear.model.entity.sql.UserModel_;
import com.tormeria.howear.view.device.nfc.bean.CardInfo_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and keeps no state. Each builder() call rebuilds the schema bytes from
 * scratch rather than reusing a cached copy.
 */
public class MyObjectBox {
    /**
     * Returns a fresh, unbuilt BoxStoreBuilder; the caller still has to build it to open a store.
     * The schema bytes and the class registrations must describe the same entities. Both lists in
     * this class have the same 23 entries in the same order, so an entity added to one must also
     * be added to the other.
     */
    public static BoxStoreBuilder builder() {
        // getModel() has to run first because BoxStoreBuilder takes the serialized schema in its
        // constructor. The entity() calls that follow only attach class bindings to a schema that
        // already exists.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each __INSTANCE is the EntityInfo object of one entity class, carrying that class's
        // entity name, id and property descriptions. These must agree with the name, id, uid and
        // properties declared for the same entity in the matching buildEntity method below.
        builder.entity(HealthWarningModel_.__INSTANCE);
        builder.entity(HeadSetDeviceModel_.__INSTANCE);
        builder.entity(AppConfig_.__INSTANCE);
        builder.entity(AppMessageModel_.__INSTANCE);
        builder.entity(BandSportModel_.__INSTANCE);
        builder.entity(ContactInfoModel_.__INSTANCE);
        builder.entity(DeviceOtherDataModel_.__INSTANCE);
        builder.entity(DeviceSleepModel_.__INSTANCE);
        builder.entity(DeviceStepModel_.__INSTANCE);
        builder.entity(DeviceInfoModel_.__INSTANCE);
        builder.entity(DeviceModel_.__INSTANCE);
        builder.entity(DeviceSettingModel_.__INSTANCE);
        builder.entity(MessageAppModel_.__INSTANCE);
        builder.entity(DeviceFeatureLocalModel_.__INSTANCE);
        builder.entity(DeviceFeaturesModel_.__INSTANCE);
        builder.entity(DialBgModel_.__INSTANCE);
        builder.entity(FamilyVerificationMessageModel_.__INSTANCE);
        builder.entity(IntegralTaskModel_.__INSTANCE);
        builder.entity(ServiceCacheModel_.__INSTANCE);
        builder.entity(StringModel_.__INSTANCE);
        builder.entity(SyncModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        // CardInfo lives in the NFC view package rather than the model packages. It is still
        // stored in this same database and is registered exactly like the other 22 entities.
        builder.entity(CardInfo_.__INSTANCE);
        return builder;
    }

    /**
     * Collects the schema of every entity into one ModelBuilder and returns it as bytes. The three
     * last-id calls record the model-wide highest ids, and each buildEntity call appends one
     * entity. Entities are told apart by their id and uid, not by the position of their call in
     * this list.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Highest entity id ever assigned, together with its uid; it equals HeadSetDeviceModel's
        // id(31, ...) below. A new entity must take 32 or higher and raise this value. Ids under
        // 31 that no entity uses here, such as 2, 3 or 4, stay unassigned and must not be handed
        // out again.
        modelBuilder.lastEntityId(31, 6861620359448964698L);
        // Zero with uid 0 records that no index has been assigned, and no property in this model
        // carries the index flag (8). Making a property indexed would give it an index id and uid,
        // and this call would have to name that highest index id.
        modelBuilder.lastIndexId(0, 0L);
        // No relation is declared anywhere in the model: no entity calls relation() and no
        // property uses the relation type, so the relation high-water mark stays at zero.
        modelBuilder.lastRelationId(0, 0L);
        // Each call below appends exactly one entity. Leaving a call out would drop that entity
        // from the schema while builder() still registers its class, so the two would no longer
        // match.
        buildEntityHealthWarningModel(modelBuilder);
        buildEntityHeadSetDeviceModel(modelBuilder);
        buildEntityAppConfig(modelBuilder);
        buildEntityAppMessageModel(modelBuilder);
        buildEntityBandSportModel(modelBuilder);
        buildEntityContactInfoModel(modelBuilder);
        buildEntityDeviceOtherDataModel(modelBuilder);
        buildEntityDeviceSleepModel(modelBuilder);
        buildEntityDeviceStepModel(modelBuilder);
        buildEntityDeviceInfoModel(modelBuilder);
        buildEntityDeviceModel(modelBuilder);
        buildEntityDeviceSettingModel(modelBuilder);
        buildEntityMessageAppModel(modelBuilder);
        buildEntityDeviceFeatureLocalModel(modelBuilder);
        buildEntityDeviceFeaturesModel(modelBuilder);
        buildEntityDialBgModel(modelBuilder);
        buildEntityFamilyVerificationMessageModel(modelBuilder);
        buildEntityIntegralTaskModel(modelBuilder);
        buildEntityServiceCacheModel(modelBuilder);
        buildEntityStringModel(modelBuilder);
        buildEntitySyncModel(modelBuilder);
        buildEntityUserModel(modelBuilder);
        buildEntityCardInfo(modelBuilder);
        // Serializes the whole model into the byte array that builder() passes to the
        // BoxStoreBuilder constructor; the ModelBuilder is not touched again after this call.
        return modelBuilder.build();
    }

    /**
     * Entity 28 uses property ids 1 to 14 in declaration order. In ObjectBox's type numbering used
     * throughout this file, 1 is Bool, 5 is Int, 6 is Long, 7 is Float and 9 is String. Property
     * flag 1 marks the object id, 2 marks a boxed (nullable) primitive, and 4 marks NOT_NULL.
     */
    private static void buildEntityHealthWarningModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HealthWarningModel");
        // Entity id 28 and this uid identify the entity inside an existing database file, so
        // neither may change once data has been stored; only a new entity gets a new pair.
        entityBuilder.id(28, /*uid*/266946781832196385L);
        // lastPropertyId must name the highest property id of this entity together with that
        // property's uid. Here 14 and 6389258441346285809 are exactly the id and uid of the userId
        // block below. A new property would take id 15, and this call would move to its id and
        // uid.
        entityBuilder.lastPropertyId(14, /*lastUid*/6389258441346285809L);
        // Entity flag 1 is USE_NO_ARG_CONSTRUCTOR: the store reads an object by creating an empty
        // instance and setting its fields, so the entity class needs a no-argument constructor.
        // Every entity in this model sets the same flag.
        entityBuilder.flags(1);
        {
            // Each property sits in its own braces block so the local name propertyBuilder can be
            // declared again for the next one. Type 6 with flag 1 makes this a primitive long
            // object id, the key every Box lookup uses. An id of 0 means the object is not stored
            // yet, and put() assigns the next free id.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/890833369634694021L);
            propertyBuilder.flags(1);
        }
        {
            // Type 9 is String. No flag is set, so the property may be stored and read back as
            // null.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/6726597831290905937L);
        }
        {
            // Flag 4 (NOT_NULL) marks a primitive field: a value is always written, and a field
            // never set is stored as 0 rather than null. appTime is a Long in this entity but an
            // Int in UserModel; property ids and types belong to each entity separately, so the
            // two never clash.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("appTime", 6);
            propertyBuilder.id(3, /*uid*/2035505804277299003L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("contactNumber", 9);
            propertyBuilder.id(4, /*uid*/5240329225015182622L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("contactType", 9);
            propertyBuilder.id(5, /*uid*/5274800500354270499L);
        }
        {
            // The Ints with ids 6 to 14 are all primitive with flag 4, so a record saved without
            // setting a count reads back 0 for it, never null.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("days", 5);
            propertyBuilder.id(6, /*uid*/4618467723103792425L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("leftBuyTimes", 5);
            propertyBuilder.id(7, /*uid*/3424357182982484672L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("leftFreeTimes", 5);
            propertyBuilder.id(8, /*uid*/72314693793281122L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("state", 5);
            propertyBuilder.id(9, /*uid*/5480304672493321650L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("usedBuyTimes", 5);
            propertyBuilder.id(10, /*uid*/2252951408928292885L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("usedFreeTimes", 5);
            propertyBuilder.id(11, /*uid*/8215409780070340356L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("userBuyTimes", 5);
            propertyBuilder.id(12, /*uid*/2359521940016290268L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("userFreeTimes", 5);
            propertyBuilder.id(13, /*uid*/6976908794591137225L);
            propertyBuilder.flags(4);
        }
        {
            // userId is the highest property id, 14, and is the one lastPropertyId above points
            // at. Its type here is Int, while DeviceFeaturesModel stores a property of the same
            // name as a Long.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("userId", 5);
            propertyBuilder.id(14, /*uid*/6389258441346285809L);
            propertyBuilder.flags(4);
        }
        // entityDone() finishes this entity, so all its property blocks must come before it. The
        // next build method then starts a new entity on the same ModelBuilder.
        entityBuilder.entityDone();
    }

    /**
     * Schema for HeadSetDeviceModel (HeadSetDeviceModel_'s entity id 31). Property ids run 1 to 13
     * in field order, so lastPropertyId is 13.
     */
    private static void buildEntityHeadSetDeviceModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HeadSetDeviceModel");
        entityBuilder.id(31, /*uid*/6861620359448964698L);
        // The lastUid 7769722830904149587 is the uid of func, the property with id 13 and the
        // final block in this method.
        entityBuilder.lastPropertyId(13, /*lastUid*/7769722830904149587L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/6581816198258616926L);
            propertyBuilder.flags(1);
        }
        {
            // Apart from the id, all twelve properties of this entity are nullable Strings (type
            // 9, no flags), so a headset record can be stored with any of them left unset.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("deviceMac", 9);
            propertyBuilder.id(2, /*uid*/2381564497227983844L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("deviceName", 9);
            propertyBuilder.id(3, /*uid*/952850364258705248L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bluetoothName", 9);
            propertyBuilder.id(4, /*uid*/7230988455284340740L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("boxImg", 9);
            propertyBuilder.id(5, /*uid*/6774542224174315100L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("entiretyImg", 9);
            propertyBuilder.id(6, /*uid*/8575929083638733267L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("leftEarImg", 9);
            propertyBuilder.id(7, /*uid*/3387536550405934258L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mainImg", 9);
            propertyBuilder.id(8, /*uid*/6112093572940743149L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("rightEarImg", 9);
            propertyBuilder.id(9, /*uid*/5312339768418629798L);
        }
        {
            // The three serial-number properties keep their names exactly as written, underscores
            // included; ids 10, 11 and 12 are what identify them in storage.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("headset_sn", 9);
            propertyBuilder.id(10, /*uid*/6864417108185290668L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("left_headset_sn", 9);
            propertyBuilder.id(11, /*uid*/9183296143385358757L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("right_headset_sn", 9);
            propertyBuilder.id(12, /*uid*/3134042523788614018L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("func", 9);
            propertyBuilder.id(13, /*uid*/7769722830904149587L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 1, the lowest entity id in the model. Its blocks are not in id order: ids 1, 2, 6,
     * 13, 11, 14, 12, 7, 8, 9, 10 appear in that sequence, and ids 3, 4 and 5 appear nowhere.
     * Storage matches properties by id, so block order may differ from id order, but 3 to 5 must
     * not be handed out again.
     */
    private static void buildEntityAppConfig(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfig");
        entityBuilder.id(1, /*uid*/4514087885632739683L);
        // 14 is the highest id in the list. It belongs to isWhiteList, even though that property
        // is declared fourth, so the next new property in this entity gets id 15.
        entityBuilder.lastPropertyId(14, /*lastUid*/4916756991395698168L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/1068832793037040182L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/8828085099859538225L);
        }
        {
            // Type 1 is Bool. With flag 4 it is a primitive boolean, so a config saved without
            // setting it reads back false; the four Bool properties of this entity all behave this
            // way.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isFirst", 1);
            propertyBuilder.id(6, /*uid*/4579831351959831307L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("agreePrivacy", 1);
            propertyBuilder.id(13, /*uid*/7274430261576599714L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("voiceSwitch", 1);
            propertyBuilder.id(11, /*uid*/5156159694529840154L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isWhiteList", 1);
            propertyBuilder.id(14, /*uid*/4916756991395698168L);
            propertyBuilder.flags(4);
        }
        {
            // mapType and the four background Strings carry no flags, so each can be null when
            // read back.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mapType", 9);
            propertyBuilder.id(12, /*uid*/7047385318436036090L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("startBackground", 9);
            propertyBuilder.id(7, /*uid*/8916333716256022411L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("guideBackground", 9);
            propertyBuilder.id(8, /*uid*/3207860395856586669L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("loginBackground", 9);
            propertyBuilder.id(9, /*uid*/1874081295123175742L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("registeredBackground", 9);
            propertyBuilder.id(10, /*uid*/8684569638852866974L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 13 uses ids 1 to 8 in declaration order, and lastPropertyId names messageId, the last
     * block. Its app name, package and version name are nullable Strings. Its version code, open
     * state and message id are primitives that read back as 0 or false when unset.
     */
    private static void buildEntityAppMessageModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppMessageModel");
        entityBuilder.id(13, /*uid*/236839798197152200L);
        entityBuilder.lastPropertyId(8, /*lastUid*/5092048867880081569L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/7983388848463611767L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/673093770163693484L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("appName", 9);
            propertyBuilder.id(3, /*uid*/274907889266960427L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("packageName", 9);
            propertyBuilder.id(4, /*uid*/2224180879876642314L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("versionName", 9);
            propertyBuilder.id(5, /*uid*/7959520693849316415L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("versionCode", 5);
            propertyBuilder.id(6, /*uid*/8568856494667239720L);
            propertyBuilder.flags(4);
        }
        {
            // isOpen is a primitive Bool (flag 4), so it is never null; an unset value is stored
            // as false.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isOpen", 1);
            propertyBuilder.id(7, /*uid*/4804205522875655622L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("messageId", 5);
            propertyBuilder.id(8, /*uid*/5092048867880081569L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 23 uses ids 1 to 10 in declaration order, and lastPropertyId 10 names isUpToService.
     * timestamp is a Long, while exerciseTimeSecond, step and kcal are 32-bit Ints.
     */
    private static void buildEntityBandSportModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BandSportModel");
        entityBuilder.id(23, /*uid*/5604803819228427543L);
        entityBuilder.lastPropertyId(10, /*lastUid*/1826964918118954369L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/1251539439344811291L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/8109269175130638903L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(3, /*uid*/1475231481465761337L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("type", 5);
            propertyBuilder.id(4, /*uid*/4030678531247605046L);
            propertyBuilder.flags(4);
        }
        {
            // timestamp uses type 6, a 64-bit Long, so it can hold values beyond the 32-bit Int
            // range that the other numeric fields of this entity are limited to.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("timestamp", 6);
            propertyBuilder.id(5, /*uid*/3403589907329436902L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("exerciseTimeSecond", 5);
            propertyBuilder.id(6, /*uid*/1656623182557633265L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("step", 5);
            propertyBuilder.id(7, /*uid*/6573415640161895346L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("kcal", 5);
            propertyBuilder.id(8, /*uid*/1910981962226614730L);
            propertyBuilder.flags(4);
        }
        {
            // Type 7 is Float, a 32-bit value, so distance keeps a fractional part only at single
            // precision.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("distance", 7);
            propertyBuilder.id(9, /*uid*/1231169965237952261L);
            propertyBuilder.flags(4);
        }
        {
            // isUpToService is a primitive Bool, so a record stored without setting it reads back
            // false.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToService", 1);
            propertyBuilder.id(10, /*uid*/1826964918118954369L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 22 is the smallest shape in the model: an id and two nullable Strings with ids 1 to
     * 3, and lastPropertyId naming phone. Unlike most entities here it has no TAG property.
     */
    private static void buildEntityContactInfoModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ContactInfoModel");
        entityBuilder.id(22, /*uid*/8441895477787828127L);
        entityBuilder.lastPropertyId(3, /*lastUid*/1795294948293028009L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/7200851098829047158L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("name", 9);
            propertyBuilder.id(2, /*uid*/5896452528698980176L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("phone", 9);
            propertyBuilder.id(3, /*uid*/1795294948293028009L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 16 uses every id from 1 to 11, declared out of order as 1, 2, 3, 8, 4, 5, 7, 11, 6,
     * 9, 10. lastPropertyId 11 belongs to isSendWarning, which is declared eighth, so a new
     * property takes 12.
     */
    private static void buildEntityDeviceOtherDataModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceOtherDataModel");
        entityBuilder.id(16, /*uid*/8385679310443578347L);
        entityBuilder.lastPropertyId(11, /*lastUid*/865482035108609317L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/1364155625218263896L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/7128587417462449359L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("dataType", 9);
            propertyBuilder.id(3, /*uid*/7161811241378163741L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("typeCategory", 9);
            propertyBuilder.id(8, /*uid*/8460762383789909216L);
        }
        {
            // value1 and value2 are Floats (type 7) while value3 is a String, so each record holds
            // two single-precision numbers and one text value.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("value1", 7);
            propertyBuilder.id(4, /*uid*/3054570759091994231L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("value2", 7);
            propertyBuilder.id(5, /*uid*/6397452609871020096L);
            propertyBuilder.flags(4);
        }
        {
            // value3 has id 7 but is declared before timestamp, which has id 6; only the ids
            // matter to storage.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("value3", 9);
            propertyBuilder.id(7, /*uid*/9111546890917274096L);
        }
        {
            // Flag 2 alone is NON_PRIMITIVE_TYPE without NOT_NULL, which marks a boxed Boolean.
            // Unlike the flag-4 Bools in this entity, isSendWarning can be stored and read back as
            // null, so code reading it must handle null as well as true and false.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isSendWarning", 1);
            propertyBuilder.id(11, /*uid*/865482035108609317L);
            propertyBuilder.flags(2);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("timestamp", 6);
            propertyBuilder.id(6, /*uid*/3780727753197004765L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToService", 1);
            propertyBuilder.id(9, /*uid*/6486992899817199911L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToServiceFile", 1);
            propertyBuilder.id(10, /*uid*/3711389038285613367L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 14 uses ids 1, 2 and 7 to 12. Ids 3 to 6 appear nowhere in it and must not be handed
     * out again. lastPropertyId 12 is isUpToServiceFile, the final block, so a new property takes
     * 13.
     */
    private static void buildEntityDeviceSleepModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceSleepModel");
        entityBuilder.id(14, /*uid*/8017095978506447053L);
        entityBuilder.lastPropertyId(12, /*lastUid*/1875946301634059687L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/2107030854101038426L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/5246339516217371242L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("timestamp", 6);
            propertyBuilder.id(7, /*uid*/2808063164094492068L);
            propertyBuilder.flags(4);
        }
        {
            // dataType is an Int in this entity, while DeviceOtherDataModel and DeviceStepModel
            // store a property of the same name as a String. Each entity fixes its own types, so
            // values cannot move between them without converting.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("dataType", 5);
            propertyBuilder.id(8, /*uid*/5768255003450918177L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("duration", 5);
            propertyBuilder.id(9, /*uid*/985102793850289506L);
            propertyBuilder.flags(4);
        }
        {
            // mac has id 11 yet is declared before isUpToService with id 10; storage does not
            // depend on declaration order.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(11, /*uid*/4054886173042353559L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToService", 1);
            propertyBuilder.id(10, /*uid*/2569099932601092156L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToServiceFile", 1);
            propertyBuilder.id(12, /*uid*/1875946301634059687L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 15 uses ids 1 to 9, declared as 1, 2, 3, 8, 4, 5, 6, 7, 9. lastPropertyId 9 matches
     * isUpToServiceFile, the last block.
     */
    private static void buildEntityDeviceStepModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceStepModel");
        entityBuilder.id(15, /*uid*/108681065606678816L);
        entityBuilder.lastPropertyId(9, /*lastUid*/8339584875631886339L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/1506098663938630603L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/6345058015522684999L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("step", 5);
            propertyBuilder.id(3, /*uid*/5038015216818115096L);
            propertyBuilder.flags(4);
        }
        {
            // stepAll takes id 8 yet is declared right after step (id 3), so the list order does
            // not follow the ids.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("stepAll", 5);
            propertyBuilder.id(8, /*uid*/6539025247394843855L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("kacl", 5);
            propertyBuilder.id(4, /*uid*/3872658607547899693L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("timestamp", 6);
            propertyBuilder.id(5, /*uid*/7786279266315764871L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("dataType", 9);
            propertyBuilder.id(6, /*uid*/3969592883723252366L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToService", 1);
            propertyBuilder.id(7, /*uid*/6236473808101959146L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isUpToServiceFile", 1);
            propertyBuilder.id(9, /*uid*/8339584875631886339L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 10 has only 13 properties but lastPropertyId 85. The ids in use are 1 to 5, 45 and 79
     * to 85, and no id between them is assigned in this entity. Those gaps must not be filled, so
     * a new property takes 86.
     */
    private static void buildEntityDeviceInfoModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceInfoModel");
        entityBuilder.id(10, /*uid*/2816236581954842230L);
        entityBuilder.lastPropertyId(85, /*lastUid*/5892781662883812369L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/4961092528724323214L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/8340730072534396422L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(3, /*uid*/5887533358426358721L);
        }
        {
            // otaVersionCode is a Float (type 7), whereas bandVersionCode and protocolVersionCode
            // are Ints. The first keeps a fractional part at single precision; the other two hold
            // whole numbers only.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("otaVersionCode", 7);
            propertyBuilder.id(4, /*uid*/4291875541432303882L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bandVersionCode", 5);
            propertyBuilder.id(5, /*uid*/2322998070336104699L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("protocolVersionCode", 5);
            propertyBuilder.id(45, /*uid*/6931213760372938033L);
            propertyBuilder.flags(4);
        }
        {
            // byte15 through info2Byte7 are seven primitive Ints with consecutive ids 79 to 85,
            // and each reads back 0 when never set.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("byte15", 5);
            propertyBuilder.id(79, /*uid*/4356992721172919302L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("byte16", 5);
            propertyBuilder.id(80, /*uid*/2449860752675757254L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("byte17", 5);
            propertyBuilder.id(81, /*uid*/6770936429991909074L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("byte18", 5);
            propertyBuilder.id(82, /*uid*/6629281425694642778L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("info2Byte5", 5);
            propertyBuilder.id(83, /*uid*/3962688001749405021L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("info2Byte6", 5);
            propertyBuilder.id(84, /*uid*/4833679243800223902L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("info2Byte7", 5);
            propertyBuilder.id(85, /*uid*/5892781662883812369L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 6 uses ids 1 to 13 in declaration order. Apart from the id, adapterType (Int) and
     * isTemp (Bool), every property is a nullable String, including supports, version and
     * messageIds.
     */
    private static void buildEntityDeviceModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceModel");
        entityBuilder.id(6, /*uid*/454742341718871512L);
        entityBuilder.lastPropertyId(13, /*lastUid*/2606637556262039442L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/8151896381865079210L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/7713379256846248051L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("adapterType", 5);
            propertyBuilder.id(3, /*uid*/4594017698917820731L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("described", 9);
            propertyBuilder.id(4, /*uid*/8502709270384907527L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(5, /*uid*/605670838927733280L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("name", 9);
            propertyBuilder.id(6, /*uid*/7620709697276877530L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("url", 9);
            propertyBuilder.id(7, /*uid*/4535589297920883122L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("code", 9);
            propertyBuilder.id(8, /*uid*/6186188094625760509L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("supports", 9);
            propertyBuilder.id(9, /*uid*/1162253784191846028L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("version", 9);
            propertyBuilder.id(10, /*uid*/7959039259731803816L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bluetoothName", 9);
            propertyBuilder.id(11, /*uid*/5370146031417411316L);
        }
        {
            // isTemp is the only Bool of this entity and is primitive, so it reads back false,
            // never null, when unset.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isTemp", 1);
            propertyBuilder.id(12, /*uid*/1783183631077174379L);
            propertyBuilder.flags(4);
        }
        {
            // messageIds is a single String property, so any set of ids it carries has to be
            // packed into one string by the code that writes it and split again by the code that
            // reads it.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("messageIds", 9);
            propertyBuilder.id(13, /*uid*/2606637556262039442L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 11 uses every id from 1 to 39. The blocks follow id order except that lookWarnControl
     * (38) and lookInterval (39) sit between hrWarn (25) and sportWarnControl (26). lastPropertyId
     * 39 therefore names lookInterval, and a new property takes 40.
     */
    private static void buildEntityDeviceSettingModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceSettingModel");
        entityBuilder.id(11, /*uid*/1920757379491974413L);
        entityBuilder.lastPropertyId(39, /*lastUid*/8149055095850255262L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/6214918299632010366L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/6975116575057535953L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(3, /*uid*/4701951007445471380L);
        }
        {
            // Each reminder window is stored as separate primitive Ints for start hour, start
            // minute, end hour and end minute. A window from 9:30 to 18:00 is kept as 9, 30, 18,
            // 0, and any part never set reads back 0.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sedentarinessWarnControl", 5);
            propertyBuilder.id(4, /*uid*/3341121810859212221L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sedentarinessWarnStartHour", 5);
            propertyBuilder.id(5, /*uid*/1784462832500039146L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sedentarinessWarnStartMinute", 5);
            propertyBuilder.id(6, /*uid*/2750589436275159722L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sedentarinessWarnEndHour", 5);
            propertyBuilder.id(7, /*uid*/4803223870042265613L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sedentarinessWarnEndMinute", 5);
            propertyBuilder.id(8, /*uid*/5357951164749190550L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sedentarinessWarnInterval", 5);
            propertyBuilder.id(9, /*uid*/1892539118654907506L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("lightScreenControl", 5);
            propertyBuilder.id(10, /*uid*/5944827527994054457L);
            propertyBuilder.flags(4);
        }
        {
            // clockJson, contactJson and noticeJson are plain Strings to the store, which neither
            // parses nor validates them. Any structure inside them is up to the code that writes
            // and reads these fields.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("clockJson", 9);
            propertyBuilder.id(11, /*uid*/8804379262203746836L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("weatherControl", 1);
            propertyBuilder.id(12, /*uid*/170143962831110378L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("hourMeasuringControl", 1);
            propertyBuilder.id(13, /*uid*/4542603985538400441L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("contactJson", 9);
            propertyBuilder.id(14, /*uid*/3905453800327556456L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("noticeControl", 1);
            propertyBuilder.id(15, /*uid*/6323687047208658542L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("noticeJson", 9);
            propertyBuilder.id(16, /*uid*/4290911470992533813L);
        }
        {
            // is12H is an Int rather than a Bool, so the store accepts values other than 0 and 1
            // for it.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("is12H", 5);
            propertyBuilder.id(17, /*uid*/7402810988110244110L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("drinkWaterControl", 5);
            propertyBuilder.id(18, /*uid*/575546956725305397L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("drinkWaterStartHour", 5);
            propertyBuilder.id(19, /*uid*/8998910800085745665L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("drinkWaterStartMinute", 5);
            propertyBuilder.id(20, /*uid*/3337960620551594887L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("drinkWaterEndHour", 5);
            propertyBuilder.id(21, /*uid*/8329562559403380652L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("drinkWaterEndMinute", 5);
            propertyBuilder.id(22, /*uid*/8103363492195265025L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("drinkWaterInterval", 5);
            propertyBuilder.id(23, /*uid*/4197434581144325592L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("hrWarnControl", 5);
            propertyBuilder.id(24, /*uid*/3149859481118735907L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("hrWarn", 5);
            propertyBuilder.id(25, /*uid*/5262084770160726832L);
            propertyBuilder.flags(4);
        }
        {
            // lookWarnControl and lookInterval carry ids 38 and 39 but are declared among the ids
            // in the twenties; placing them here does not change how they are stored.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("lookWarnControl", 5);
            propertyBuilder.id(38, /*uid*/4671727257932451870L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("lookInterval", 5);
            propertyBuilder.id(39, /*uid*/8149055095850255262L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sportWarnControl", 5);
            propertyBuilder.id(26, /*uid*/7315101991582688455L);
            propertyBuilder.flags(4);
        }
        {
            // The four WarnTimestamp properties are primitive Longs that default to 0. Their
            // Repeat partners (sportRepeat, eatRepeat, bookRepeat, walkRepeat) are nullable
            // Strings.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sportWarnTimestamp", 6);
            propertyBuilder.id(27, /*uid*/2218962960842246585L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("sportRepeat", 9);
            propertyBuilder.id(28, /*uid*/3208021806640912428L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("eatWarnControl", 5);
            propertyBuilder.id(29, /*uid*/4185821612703082389L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("eatWarnTimestamp", 6);
            propertyBuilder.id(30, /*uid*/5914538141118207860L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("eatRepeat", 9);
            propertyBuilder.id(31, /*uid*/6048141991007394753L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bookWarnControl", 5);
            propertyBuilder.id(32, /*uid*/3227001353027420522L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bookWarnTimestamp", 6);
            propertyBuilder.id(33, /*uid*/3331142534123762888L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bookRepeat", 9);
            propertyBuilder.id(34, /*uid*/7483631805977477677L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("walkWarnControl", 5);
            propertyBuilder.id(35, /*uid*/3484731205256011748L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("walkWarnTimestamp", 6);
            propertyBuilder.id(36, /*uid*/2705256134654090470L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("walkRepeat", 9);
            propertyBuilder.id(37, /*uid*/1717384095803523024L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 24 uses ids 1 to 6 in declaration order. messageId is its only primitive, an Int, and
     * the rest are nullable Strings. Unlike AppMessageModel it has no TAG property.
     */
    private static void buildEntityMessageAppModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageAppModel");
        entityBuilder.id(24, /*uid*/8380882268856837806L);
        entityBuilder.lastPropertyId(6, /*lastUid*/8921465777810743930L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/1989634776061079820L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(2, /*uid*/1384057763767792253L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("appName", 9);
            propertyBuilder.id(3, /*uid*/3668170187270807346L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("iconUrl", 9);
            propertyBuilder.id(4, /*uid*/2882995470894418700L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("messageId", 5);
            propertyBuilder.id(5, /*uid*/377514283837775626L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("packageName", 9);
            propertyBuilder.id(6, /*uid*/8921465777810743930L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 29 uses ids 1 to 6 in declaration order. Its five data properties share names and
     * types with five in DeviceFeaturesModel, but ids and uids are per entity. The two stay
     * separate tables, and changing one schema does not touch the other.
     */
    private static void buildEntityDeviceFeatureLocalModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceFeatureLocalModel");
        entityBuilder.id(29, /*uid*/5004484966997932199L);
        entityBuilder.lastPropertyId(6, /*lastUid*/6299851695316154985L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/8910510471628625427L);
            propertyBuilder.flags(1);
        }
        {
            // friendUserId and friendLocationTimeStamp are primitive Longs, so a missing value is
            // stored as 0 rather than null.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendUserId", 6);
            propertyBuilder.id(2, /*uid*/5498103728742382255L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("userAvatar", 9);
            propertyBuilder.id(3, /*uid*/6434549200895253149L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendNickName", 9);
            propertyBuilder.id(4, /*uid*/2091446557060840821L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("locationString", 9);
            propertyBuilder.id(5, /*uid*/8222943152356127237L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendLocationTimeStamp", 6);
            propertyBuilder.id(6, /*uid*/6299851695316154985L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 9 has thirteen properties with ids 1, 2 and 6 to 16. Ids 3, 4 and 5 appear nowhere
     * and must not be handed out again. lastPropertyId 16 names locationBitmapString, the last
     * block, so a new property takes 17.
     */
    private static void buildEntityDeviceFeaturesModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceFeaturesModel");
        entityBuilder.id(9, /*uid*/2866348464387964730L);
        entityBuilder.lastPropertyId(16, /*lastUid*/8511316701910139674L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/847722558957419414L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/82080218427635312L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(6, /*uid*/4856000168437958756L);
        }
        {
            // userId is a Long (type 6) in this entity, while HealthWarningModel stores a property
            // of the same name as an Int.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("userId", 6);
            propertyBuilder.id(10, /*uid*/5728549019377222354L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("featuresType", 5);
            propertyBuilder.id(9, /*uid*/5074149527116738949L);
            propertyBuilder.flags(4);
        }
        {
            // index is an ordinary Int property; despite its name it creates no search index. Its
            // only flag is NOT_NULL, and lastIndexId in getModel() stays 0.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("index", 5);
            propertyBuilder.id(7, /*uid*/1784746162060557715L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("show", 1);
            propertyBuilder.id(8, /*uid*/7321481377624487486L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendUserId", 6);
            propertyBuilder.id(11, /*uid*/4060506869757425385L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("userAvatar", 9);
            propertyBuilder.id(15, /*uid*/6818253332910465939L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendNickName", 9);
            propertyBuilder.id(13, /*uid*/2270703438276789919L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("locationString", 9);
            propertyBuilder.id(14, /*uid*/2076549032790672157L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendLocationTimeStamp", 6);
            propertyBuilder.id(12, /*uid*/4260248963034609511L);
            propertyBuilder.flags(4);
        }
        {
            // locationBitmapString is a nullable String, so whatever it holds is kept as text
            // inside each row.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("locationBitmapString", 9);
            propertyBuilder.id(16, /*uid*/8511316701910139674L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 20 uses ids 1 to 4 in declaration order. It holds an id, two nullable Strings, and a
     * primitive Bool isSelect that reads back false when unset.
     */
    private static void buildEntityDialBgModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DialBgModel");
        entityBuilder.id(20, /*uid*/5878175024328101231L);
        entityBuilder.lastPropertyId(4, /*lastUid*/7687851576914661818L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/4072860907576165010L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("mac", 9);
            propertyBuilder.id(2, /*uid*/2712780350533240096L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("path", 9);
            propertyBuilder.id(3, /*uid*/3697677528466333347L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isSelect", 1);
            propertyBuilder.id(4, /*uid*/7687851576914661818L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 5 has eight properties with ids 1 to 4 and 6 to 9; id 5 appears nowhere and must not
     * be handed out again. lastPropertyId 9 is messageCreateTime, declared sixth, whose uid
     * 291249575169911954 repeats in the call below.
     */
    private static void buildEntityFamilyVerificationMessageModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FamilyVerificationMessageModel");
        entityBuilder.id(5, /*uid*/7784791276878737603L);
        entityBuilder.lastPropertyId(9, /*lastUid*/291249575169911954L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/1038184291586633262L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/1627896517139566815L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("fromUsername", 9);
            propertyBuilder.id(8, /*uid*/6881412249202194418L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("avatar", 9);
            propertyBuilder.id(3, /*uid*/2435884135015419262L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("nickName", 9);
            propertyBuilder.id(4, /*uid*/8897142725259842068L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("messageCreateTime", 6);
            propertyBuilder.id(9, /*uid*/291249575169911954L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("content", 9);
            propertyBuilder.id(6, /*uid*/8071008167007682273L);
        }
        {
            // type is a nullable String in this entity, unlike the Int property of the same name
            // in BandSportModel.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("type", 9);
            propertyBuilder.id(7, /*uid*/1736181723501595574L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 27 stores its object id in the Long property entityId, which is the one carrying flag
     * 1. The property named id is an ordinary primitive Int with property id 2 and no id flag. Box
     * lookups by key therefore use entityId, and the id field is stored like any other value.
     */
    private static void buildEntityIntegralTaskModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IntegralTaskModel");
        entityBuilder.id(27, /*uid*/7169470926819734819L);
        entityBuilder.lastPropertyId(9, /*lastUid*/1760064599984952971L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("entityId", 6);
            propertyBuilder.id(1, /*uid*/5851672851925900889L);
            propertyBuilder.flags(1);
        }
        {
            // Because this id is not the object id, the store does not assign it on put() and does
            // not prevent two rows from sharing the same value.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 5);
            propertyBuilder.id(2, /*uid*/4189088035937339307L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("taskName", 9);
            propertyBuilder.id(3, /*uid*/903442974372708110L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("taskScore", 5);
            propertyBuilder.id(4, /*uid*/2012790314519716547L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("taskType", 5);
            propertyBuilder.id(5, /*uid*/8370540265353065081L);
            propertyBuilder.flags(4);
        }
        {
            // isOver is an Int rather than a Bool, so it can hold more than two states.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isOver", 5);
            propertyBuilder.id(6, /*uid*/5132904038900723362L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("comparingValue", 5);
            propertyBuilder.id(7, /*uid*/1194894191204667734L);
            propertyBuilder.flags(4);
        }
        {
            // currentValue takes property id 9 and is a Float, while comparingValue is an Int. Id
            // 8 appears nowhere in this entity and must stay unassigned, which is why
            // lastPropertyId is 9 with only eight properties.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("currentValue", 7);
            propertyBuilder.id(9, /*uid*/1760064599984952971L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 26 uses ids 1 to 3: an id and two nullable Strings, url and jsonStr. url carries no
     * unique or index flag, so the store itself allows several rows with the same url.
     */
    private static void buildEntityServiceCacheModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ServiceCacheModel");
        entityBuilder.id(26, /*uid*/1281795454348026938L);
        entityBuilder.lastPropertyId(3, /*lastUid*/5727156600183130012L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/4453593543953975809L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("url", 9);
            propertyBuilder.id(2, /*uid*/2312991550360039772L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("jsonStr", 9);
            propertyBuilder.id(3, /*uid*/5727156600183130012L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 19 uses ids 1 to 4 in declaration order. key has no unique or index flag, so the
     * store does not prevent two rows with the same key; keeping keys distinct falls to the code
     * that writes them.
     */
    private static void buildEntityStringModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StringModel");
        entityBuilder.id(19, /*uid*/6076516049210278282L);
        entityBuilder.lastPropertyId(4, /*lastUid*/1498463607339045712L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/3848484132443456085L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/8991632605536806728L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("key", 9);
            propertyBuilder.id(3, /*uid*/5345556211776172374L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("value", 9);
            propertyBuilder.id(4, /*uid*/1498463607339045712L);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 25 uses ids 1 to 3: a nullable String type and a primitive Long timestamp that reads
     * back 0 when unset. type has no unique flag, so more than one row per type can exist.
     */
    private static void buildEntitySyncModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SyncModel");
        entityBuilder.id(25, /*uid*/980497435617974362L);
        entityBuilder.lastPropertyId(3, /*lastUid*/3691895549103963303L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/2718492192641475770L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("type", 9);
            propertyBuilder.id(2, /*uid*/5599037710713547778L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("timestamp", 6);
            propertyBuilder.id(3, /*uid*/3691895549103963303L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Entity 18 has 39 properties. Ids 1 to 35 are all used, then 37, 38, 40 and 41; ids 36 and 39
     * appear nowhere and must not be handed out again. A new property takes 42, and lastPropertyId
     * must move to it.
     */
    private static void buildEntityUserModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserModel");
        entityBuilder.id(18, /*uid*/4663565488008795648L);
        entityBuilder.lastPropertyId(41, /*lastUid*/5373908236233020427L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/5152213977845492487L);
            propertyBuilder.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("TAG", 9);
            propertyBuilder.id(2, /*uid*/2666235275348596273L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("account", 9);
            propertyBuilder.id(3, /*uid*/876697857233591700L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("token", 9);
            propertyBuilder.id(4, /*uid*/1685399821566789571L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("info", 5);
            propertyBuilder.id(5, /*uid*/8608260774067885927L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("activityNum", 5);
            propertyBuilder.id(6, /*uid*/4927247755661636817L);
            propertyBuilder.flags(4);
        }
        {
            // distance and weight are the only Float properties of this entity, while height is an
            // Int.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("distance", 7);
            propertyBuilder.id(7, /*uid*/2266667786515378282L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("friendNum", 5);
            propertyBuilder.id(8, /*uid*/7548628863615292227L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("levelNum", 5);
            propertyBuilder.id(9, /*uid*/2832490362661191751L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("medalNum", 5);
            propertyBuilder.id(10, /*uid*/2188240827954686945L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("stepNum", 5);
            propertyBuilder.id(11, /*uid*/306647840213697886L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("areaCid", 5);
            propertyBuilder.id(12, /*uid*/3186000931703268045L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("areaCname", 9);
            propertyBuilder.id(13, /*uid*/2565108533577156774L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("areaId", 5);
            propertyBuilder.id(14, /*uid*/2578877422451740750L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("areaPid", 5);
            propertyBuilder.id(15, /*uid*/1790462131077384553L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("areaPname", 9);
            propertyBuilder.id(16, /*uid*/3870954324826491097L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("avatar", 9);
            propertyBuilder.id(17, /*uid*/9056913055794951653L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("birthday", 6);
            propertyBuilder.id(18, /*uid*/1530149696904893920L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("gender", 5);
            propertyBuilder.id(19, /*uid*/3420169057761713415L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("height", 5);
            propertyBuilder.id(20, /*uid*/4044364716938575950L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("weight", 7);
            propertyBuilder.id(21, /*uid*/415312571103178920L);
            propertyBuilder.flags(4);
        }
        {
            // The property named uid is an ordinary primitive Int with property id 22. It is
            // unrelated to the long uid values passed to id() throughout this class, which label
            // schema elements.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("uid", 5);
            propertyBuilder.id(22, /*uid*/191872022215568662L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("nickname", 9);
            propertyBuilder.id(23, /*uid*/9185448001926056407L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("goalNum", 5);
            propertyBuilder.id(24, /*uid*/7378611187164664161L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("unit", 5);
            propertyBuilder.id(25, /*uid*/5130675862573329702L);
            propertyBuilder.flags(4);
        }
        {
            // temperatureUnit takes id 33 yet is declared between unit (25) and healthType (26);
            // declaration order does not affect storage.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("temperatureUnit", 5);
            propertyBuilder.id(33, /*uid*/1374422776639913258L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("healthType", 5);
            propertyBuilder.id(26, /*uid*/2807714014646527765L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("listType", 5);
            propertyBuilder.id(27, /*uid*/8643366090970212840L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("lastDate", 6);
            propertyBuilder.id(28, /*uid*/1079317423115643835L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("intervals", 5);
            propertyBuilder.id(29, /*uid*/2909282911409892476L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("len", 5);
            propertyBuilder.id(30, /*uid*/5293688378588523825L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("phone", 9);
            propertyBuilder.id(31, /*uid*/7313878480207733367L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("email", 9);
            propertyBuilder.id(32, /*uid*/6405067054005085429L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("descInfo", 9);
            propertyBuilder.id(34, /*uid*/6984665555486590712L);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("dueTime", 6);
            propertyBuilder.id(35, /*uid*/7657507982470980542L);
            propertyBuilder.flags(4);
        }
        {
            // isVip is an Int, not a Bool, and its id 40 is declared ahead of ids 37 and 38.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("isVip", 5);
            propertyBuilder.id(40, /*uid*/2314618582124640259L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("integralScore", 5);
            propertyBuilder.id(37, /*uid*/9109916122193417242L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("signCount", 5);
            propertyBuilder.id(38, /*uid*/1299031554040498435L);
            propertyBuilder.flags(4);
        }
        {
            // appTime holds the highest id, 41, which lastPropertyId above names with the same
            // uid. It is an Int here, while HealthWarningModel's appTime is a Long.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("appTime", 5);
            propertyBuilder.id(41, /*uid*/5373908236233020427L);
            propertyBuilder.flags(4);
        }
        entityBuilder.entityDone();
    }

    /**
     * Schema for CardInfo, entity id 30.
     */
    private static void buildEntityCardInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CardInfo");
        entityBuilder.id(30, /*uid*/2211923661042161467L);
        // lastPropertyId 4 and its uid match NFCCardUID, the last of the four properties, which
        // use ids 1 to 4 in order.
        entityBuilder.lastPropertyId(4, /*lastUid*/5605902984032874481L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
            propertyBuilder.id(1, /*uid*/559746159852584134L);
            // Flags 3 combine ID (1) and NON_PRIMITIVE_TYPE (2). Unlike every other entity in this
            // model, CardInfo's id is a boxed Long, so a card can hold a null id before it is
            // first stored.
            propertyBuilder.flags(3);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("cardName", 9);
            propertyBuilder.id(2, /*uid*/656574137105583739L);
        }
        {
            // bgID is a primitive Int that reads back 0 when unset, while cardName and NFCCardUID
            // are nullable Strings.
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("bgID", 5);
            propertyBuilder.id(3, /*uid*/6373862784368584395L);
            propertyBuilder.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("NFCCardUID", 9);
            propertyBuilder.id(4, /*uid*/5605902984032874481L);
        }
        // Finishes CardInfo, the last entity appended before getModel() calls build().
        entityBuilder.entityDone();
    }
}
