/*
 * Builds the ObjectBox schema for the app's 18 stored entity types and returns a store builder
 * that already knows each one. builder() first calls getModel(), which describes every entity and
 * property with a small numeric id plus a long uid and then serializes the whole model into bytes
 * for the BoxStoreBuilder constructor. builder() then registers each entity's generated EntityInfo
 * singleton through entity(), in the same order the entities appear in getModel(). The two lists
 * have to stay in step. Adding, renaming or retyping a persisted field means editing both the
 * entity block here and the matching generated _ class.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.sql.Device.Data.DeviceOtherDataModel_;
import com.tormeria.howear.model.sql.Device.Data.DeviceSleepModel_;
import com.tormeria.howear.model.sql.Device.Data.DeviceStepModel_;
import com.tormeria.howear.model.sql.Device.DeviceInfoModel_;
import com.tormeria.howear.model.sql.Device.DeviceModel_;
import com.tormeria.howear.model.sql.Device.DeviceSettingModel_;
import com.tormeria.howear.model.sql.Device.MessageAppModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no state, so each call starts from scratch and nothing is shared
 * between callers.
 */
public class MyObjectBox {

    /**
     * Returns the builder without opening a store, so callers can add their own settings before
     * building it. Each call serializes a fresh model and creates a new BoxStoreBuilder.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // One entity() call per entity block in getModel(), 18 in all, in the same order. An
        // entity described in the model but missing here, or the reverse, leaves the two halves of
        // the schema out of step.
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
        builder.entity(DeviceFeaturesModel_.__INSTANCE);
        builder.entity(DialBgModel_.__INSTANCE);
        builder.entity(FamilyVerificationMessageModel_.__INSTANCE);
        builder.entity(ServiceCacheModel_.__INSTANCE);
        builder.entity(StringModel_.__INSTANCE);
        builder.entity(SyncModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        return builder;
    }

    /**
     * Every block below follows one sequence: open it with entity(name), set its id, uid and last
     * property id, set its flags, add the properties, then close it with entityDone() before the
     * next block is opened. Only after all blocks are closed does build() produce the bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records 26 as the highest entity id handed out, with the uid of ServiceCacheModel, which
        // is declared further down with exactly this pair. Entity ids in this file skip several
        // values (2, 3, 4, 7, 8, 12, 17, 21), so a new entity takes 27 rather than filling a gap.
        modelBuilder.lastEntityId(26, 1281795454348026938L);
        // Both are zero because no property here declares an index and no entity declares a
        // relation. Adding either one would need these markers raised.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // AppConfig
        ModelBuilder.EntityBuilder entityBuilder_ = modelBuilder.entity("AppConfig");
        // The id and uid pair, not the name, is what ties this block to data already in the store,
        // so neither value may be changed or reused. lastPropertyId(14, ...) repeats the pair of
        // isWhiteList, the highest property id in this entity, so a new AppConfig property would
        // get 15.
        entityBuilder_.id(1, 4514087885632739683L).lastPropertyId(14, 4916756991395698168L);
        // The same entity flags value, 1, is set on every entity in this model.
        entityBuilder_.flags(1);
        // Every entity's first property is named id, has type code 6 and carries flags 5 rather
        // than the 4 used on the other primitive columns. That extra bit marks it as the key
        // column that the cursors' put() fills in.
        entityBuilder_.property("id", 6).id(1, 1068832793037040182L).flags(5);
        // Properties with type code 9 never get flags in this model, while every non-id property
        // with type code 1, 5, 6 or 7 gets flags(4). New columns of the same kinds should follow
        // that pattern.
        entityBuilder_.property("TAG", 9).id(2, 8828085099859538225L);
        // Property ids here run out of declaration order (6, 13, 11, 14, 12, 7...) and 3 to 5 are
        // absent. The id identifies the stored column, so an existing id must never be renumbered
        // or given to another field.
        entityBuilder_.property("isFirst", 1).id(6, 4579831351959831307L).flags(4);
        entityBuilder_.property("agreePrivacy", 1).id(13, 7274430261576599714L).flags(4);
        entityBuilder_.property("voiceSwitch", 1).id(11, 5156159694529840154L).flags(4);
        entityBuilder_.property("isWhiteList", 1).id(14, 4916756991395698168L).flags(4);
        entityBuilder_.property("mapType", 9).id(12, 7047385318436036090L);
        entityBuilder_.property("startBackground", 9).id(7, 8916333716256022411L);
        entityBuilder_.property("guideBackground", 9).id(8, 3207860395856586669L);
        entityBuilder_.property("loginBackground", 9).id(9, 1874081295123175742L);
        entityBuilder_.property("registeredBackground", 9).id(10, 8684569638852866974L);
        // Closes the AppConfig block; the next entity() call only comes after this.
        entityBuilder_.entityDone();
        // AppMessageModel
        ModelBuilder.EntityBuilder entityBuilder_1 = modelBuilder.entity("AppMessageModel");
        // AppMessageModel's eight properties use ids 1 to 8 in declaration order, so its last
        // property id equals its property count, unlike AppConfig.
        entityBuilder_1.id(13, 236839798197152200L).lastPropertyId(8, 5092048867880081569L);
        entityBuilder_1.flags(1);
        entityBuilder_1.property("id", 6).id(1, 7983388848463611767L).flags(5);
        entityBuilder_1.property("TAG", 9).id(2, 673093770163693484L);
        entityBuilder_1.property("appName", 9).id(3, 274907889266960427L);
        entityBuilder_1.property("packageName", 9).id(4, 2224180879876642314L);
        entityBuilder_1.property("versionName", 9).id(5, 7959520693849316415L);
        entityBuilder_1.property("versionCode", 5).id(6, 8568856494667239720L).flags(4);
        entityBuilder_1.property("isOpen", 1).id(7, 4804205522875655622L).flags(4);
        entityBuilder_1.property("messageId", 5).id(8, 5092048867880081569L).flags(4);
        entityBuilder_1.entityDone();
        // BandSportModel
        ModelBuilder.EntityBuilder entityBuilder_2 = modelBuilder.entity("BandSportModel");
        // The ids run 1 to 10 contiguously, and lastPropertyId names isUpToService, the final
        // property.
        entityBuilder_2.id(23, 5604803819228427543L).lastPropertyId(10, 1826964918118954369L);
        entityBuilder_2.flags(1);
        entityBuilder_2.property("id", 6).id(1, 1251539439344811291L).flags(5);
        entityBuilder_2.property("TAG", 9).id(2, 8109269175130638903L);
        entityBuilder_2.property("mac", 9).id(3, 1475231481465761337L);
        entityBuilder_2.property("type", 5).id(4, 4030678531247605046L).flags(4);
        entityBuilder_2.property("timestamp", 6).id(5, 3403589907329436902L).flags(4);
        entityBuilder_2.property("exerciseTimeSecond", 5).id(6, 1656623182557633265L).flags(4);
        entityBuilder_2.property("step", 5).id(7, 6573415640161895346L).flags(4);
        entityBuilder_2.property("kcal", 5).id(8, 1910981962226614730L).flags(4);
        // distance has type code 7, unlike the type-5 step and kcal counters beside it.
        // UserModel's distance and weight use the same code. Changing a field's Java type means
        // changing this code together with the generated entity info.
        entityBuilder_2.property("distance", 7).id(9, 1231169965237952261L).flags(4);
        entityBuilder_2.property("isUpToService", 1).id(10, 1826964918118954369L).flags(4);
        entityBuilder_2.entityDone();
        // ContactInfoModel
        ModelBuilder.EntityBuilder entityBuilder_3 = modelBuilder.entity("ContactInfoModel");
        // ContactInfoModel has no TAG property, unlike most entities here; phone, id 3, is both
        // its last and highest property.
        entityBuilder_3.id(22, 8441895477787828127L).lastPropertyId(3, 1795294948293028009L);
        entityBuilder_3.flags(1);
        entityBuilder_3.property("id", 6).id(1, 7200851098829047158L).flags(5);
        entityBuilder_3.property("name", 9).id(2, 5896452528698980176L);
        entityBuilder_3.property("phone", 9).id(3, 1795294948293028009L);
        entityBuilder_3.entityDone();
        // DeviceOtherDataModel
        ModelBuilder.EntityBuilder entityBuilder_4 = modelBuilder.entity("DeviceOtherDataModel");
        // The last property id, 10, is isUpToServiceFile, the final line of the block, even though
        // ids 7 to 9 are scattered above it.
        entityBuilder_4.id(16, 8385679310443578347L).lastPropertyId(10, 3711389038285613367L);
        entityBuilder_4.flags(1);
        entityBuilder_4.property("id", 6).id(1, 1364155625218263896L).flags(5);
        entityBuilder_4.property("TAG", 9).id(2, 7128587417462449359L);
        entityBuilder_4.property("dataType", 9).id(3, 7161811241378163741L);
        // typeCategory holds id 8 but sits between ids 3 and 4; its position has no bearing on
        // which stored column it maps to.
        entityBuilder_4.property("typeCategory", 9).id(8, 8460762383789909216L);
        entityBuilder_4.property("value1", 7).id(4, 3054570759091994231L).flags(4);
        entityBuilder_4.property("value2", 7).id(5, 6397452609871020096L).flags(4);
        entityBuilder_4.property("value3", 9).id(7, 9111546890917274096L);
        entityBuilder_4.property("timestamp", 6).id(6, 3780727753197004765L).flags(4);
        entityBuilder_4.property("isUpToService", 1).id(9, 6486992899817199911L).flags(4);
        entityBuilder_4.property("isUpToServiceFile", 1).id(10, 3711389038285613367L).flags(4);
        entityBuilder_4.entityDone();
        // DeviceSleepModel
        ModelBuilder.EntityBuilder entityBuilder_5 = modelBuilder.entity("DeviceSleepModel");
        // DeviceSleepModel uses ids 1, 2 and 7 to 12, with 3 to 6 absent. Its last property id,
        // 12, belongs to isUpToServiceFile, so a new property would get 13.
        entityBuilder_5.id(14, 8017095978506447053L).lastPropertyId(12, 1875946301634059687L);
        entityBuilder_5.flags(1);
        entityBuilder_5.property("id", 6).id(1, 2107030854101038426L).flags(5);
        entityBuilder_5.property("TAG", 9).id(2, 5246339516217371242L);
        entityBuilder_5.property("timestamp", 6).id(7, 2808063164094492068L).flags(4);
        entityBuilder_5.property("dataType", 5).id(8, 5768255003450918177L).flags(4);
        entityBuilder_5.property("duration", 5).id(9, 985102793850289506L).flags(4);
        entityBuilder_5.property("mac", 9).id(11, 4054886173042353559L);
        entityBuilder_5.property("isUpToService", 1).id(10, 2569099932601092156L).flags(4);
        entityBuilder_5.property("isUpToServiceFile", 1).id(12, 1875946301634059687L).flags(4);
        entityBuilder_5.entityDone();
        // DeviceStepModel
        ModelBuilder.EntityBuilder entityBuilder_6 = modelBuilder.entity("DeviceStepModel");
        // Ids appear as 1, 2, 3, 8, 4, 5, 6, 7, 9. The highest, 9, is isUpToServiceFile, which the
        // last property id repeats.
        entityBuilder_6.id(15, 108681065606678816L).lastPropertyId(9, 8339584875631886339L);
        entityBuilder_6.flags(1);
        entityBuilder_6.property("id", 6).id(1, 1506098663938630603L).flags(5);
        entityBuilder_6.property("TAG", 9).id(2, 6345058015522684999L);
        entityBuilder_6.property("step", 5).id(3, 5038015216818115096L).flags(4);
        entityBuilder_6.property("stepAll", 5).id(8, 6539025247394843855L).flags(4);
        entityBuilder_6.property("kacl", 5).id(4, 3872658607547899693L).flags(4);
        entityBuilder_6.property("timestamp", 6).id(5, 7786279266315764871L).flags(4);
        entityBuilder_6.property("dataType", 9).id(6, 3969592883723252366L);
        entityBuilder_6.property("isUpToService", 1).id(7, 6236473808101959146L).flags(4);
        entityBuilder_6.property("isUpToServiceFile", 1).id(9, 8339584875631886339L).flags(4);
        entityBuilder_6.entityDone();
        // DeviceInfoModel
        ModelBuilder.EntityBuilder entityBuilder_7 = modelBuilder.entity("DeviceInfoModel");
        // The last property id is 85, yet only 13 properties are declared: ids 1 to 5, 45 and 79
        // to 85. Ids 6 to 44 and 46 to 78 are unused, so a new property here must get 86, not 14.
        entityBuilder_7.id(10, 2816236581954842230L).lastPropertyId(85, 5892781662883812369L);
        entityBuilder_7.flags(1);
        entityBuilder_7.property("id", 6).id(1, 4961092528724323214L).flags(5);
        entityBuilder_7.property("TAG", 9).id(2, 8340730072534396422L);
        entityBuilder_7.property("mac", 9).id(3, 5887533358426358721L);
        entityBuilder_7.property("otaVersionCode", 7).id(4, 4291875541432303882L).flags(4);
        entityBuilder_7.property("bandVersionCode", 5).id(5, 2322998070336104699L).flags(4);
        entityBuilder_7.property("protocolVersionCode", 5).id(45, 6931213760372938033L).flags(4);
        entityBuilder_7.property("byte15", 5).id(79, 4356992721172919302L).flags(4);
        entityBuilder_7.property("byte16", 5).id(80, 2449860752675757254L).flags(4);
        entityBuilder_7.property("byte17", 5).id(81, 6770936429991909074L).flags(4);
        entityBuilder_7.property("byte18", 5).id(82, 6629281425694642778L).flags(4);
        entityBuilder_7.property("info2Byte5", 5).id(83, 3962688001749405021L).flags(4);
        entityBuilder_7.property("info2Byte6", 5).id(84, 4833679243800223902L).flags(4);
        entityBuilder_7.property("info2Byte7", 5).id(85, 5892781662883812369L).flags(4);
        entityBuilder_7.entityDone();
        // DeviceModel
        ModelBuilder.EntityBuilder entityBuilder_8 = modelBuilder.entity("DeviceModel");
        // DeviceModel's 13 properties use ids 1 to 13 contiguously, and the last one, messageIds,
        // matches lastPropertyId.
        entityBuilder_8.id(6, 454742341718871512L).lastPropertyId(13, 2606637556262039442L);
        entityBuilder_8.flags(1);
        entityBuilder_8.property("id", 6).id(1, 8151896381865079210L).flags(5);
        entityBuilder_8.property("TAG", 9).id(2, 7713379256846248051L);
        entityBuilder_8.property("adapterType", 5).id(3, 4594017698917820731L).flags(4);
        entityBuilder_8.property("described", 9).id(4, 8502709270384907527L);
        entityBuilder_8.property("mac", 9).id(5, 605670838927733280L);
        entityBuilder_8.property("name", 9).id(6, 7620709697276877530L);
        entityBuilder_8.property("url", 9).id(7, 4535589297920883122L);
        entityBuilder_8.property("code", 9).id(8, 6186188094625760509L);
        entityBuilder_8.property("supports", 9).id(9, 1162253784191846028L);
        entityBuilder_8.property("version", 9).id(10, 7959039259731803816L);
        entityBuilder_8.property("bluetoothName", 9).id(11, 5370146031417411316L);
        entityBuilder_8.property("isTemp", 1).id(12, 1783183631077174379L).flags(4);
        entityBuilder_8.property("messageIds", 9).id(13, 2606637556262039442L);
        entityBuilder_8.entityDone();
        // DeviceSettingModel
        ModelBuilder.EntityBuilder entityBuilder_9 = modelBuilder.entity("DeviceSettingModel");
        // All ids 1 to 39 are in use. The highest two, though, are declared in the middle of the
        // block rather than at the end.
        entityBuilder_9.id(11, 1920757379491974413L).lastPropertyId(39, 8149055095850255262L);
        entityBuilder_9.flags(1);
        entityBuilder_9.property("id", 6).id(1, 6214918299632010366L).flags(5);
        entityBuilder_9.property("TAG", 9).id(2, 6975116575057535953L);
        entityBuilder_9.property("mac", 9).id(3, 4701951007445471380L);
        entityBuilder_9.property("sedentarinessWarnControl", 5).id(4, 3341121810859212221L).flags(4);
        entityBuilder_9.property("sedentarinessWarnStartHour", 5).id(5, 1784462832500039146L).flags(4);
        entityBuilder_9.property("sedentarinessWarnStartMinute", 5).id(6, 2750589436275159722L).flags(4);
        entityBuilder_9.property("sedentarinessWarnEndHour", 5).id(7, 4803223870042265613L).flags(4);
        entityBuilder_9.property("sedentarinessWarnEndMinute", 5).id(8, 5357951164749190550L).flags(4);
        entityBuilder_9.property("sedentarinessWarnInterval", 5).id(9, 1892539118654907506L).flags(4);
        entityBuilder_9.property("lightScreenControl", 5).id(10, 5944827527994054457L).flags(4);
        entityBuilder_9.property("clockJson", 9).id(11, 8804379262203746836L);
        entityBuilder_9.property("weatherControl", 1).id(12, 170143962831110378L).flags(4);
        entityBuilder_9.property("hourMeasuringControl", 1).id(13, 4542603985538400441L).flags(4);
        entityBuilder_9.property("contactJson", 9).id(14, 3905453800327556456L);
        entityBuilder_9.property("noticeControl", 1).id(15, 6323687047208658542L).flags(4);
        entityBuilder_9.property("noticeJson", 9).id(16, 4290911470992533813L);
        entityBuilder_9.property("is12H", 5).id(17, 7402810988110244110L).flags(4);
        entityBuilder_9.property("drinkWaterControl", 5).id(18, 575546956725305397L).flags(4);
        entityBuilder_9.property("drinkWaterStartHour", 5).id(19, 8998910800085745665L).flags(4);
        entityBuilder_9.property("drinkWaterStartMinute", 5).id(20, 3337960620551594887L).flags(4);
        entityBuilder_9.property("drinkWaterEndHour", 5).id(21, 8329562559403380652L).flags(4);
        entityBuilder_9.property("drinkWaterEndMinute", 5).id(22, 8103363492195265025L).flags(4);
        entityBuilder_9.property("drinkWaterInterval", 5).id(23, 4197434581144325592L).flags(4);
        entityBuilder_9.property("hrWarnControl", 5).id(24, 3149859481118735907L).flags(4);
        entityBuilder_9.property("hrWarn", 5).id(25, 5262084770160726832L).flags(4);
        // lookWarnControl and lookInterval hold ids 38 and 39 although they sit between ids 25 and
        // 26. lookInterval's pair is the one repeated in lastPropertyId above.
        entityBuilder_9.property("lookWarnControl", 5).id(38, 4671727257932451870L).flags(4);
        entityBuilder_9.property("lookInterval", 5).id(39, 8149055095850255262L).flags(4);
        entityBuilder_9.property("sportWarnControl", 5).id(26, 7315101991582688455L).flags(4);
        entityBuilder_9.property("sportWarnTimestamp", 6).id(27, 2218962960842246585L).flags(4);
        entityBuilder_9.property("sportRepeat", 9).id(28, 3208021806640912428L);
        entityBuilder_9.property("eatWarnControl", 5).id(29, 4185821612703082389L).flags(4);
        entityBuilder_9.property("eatWarnTimestamp", 6).id(30, 5914538141118207860L).flags(4);
        entityBuilder_9.property("eatRepeat", 9).id(31, 6048141991007394753L);
        entityBuilder_9.property("bookWarnControl", 5).id(32, 3227001353027420522L).flags(4);
        entityBuilder_9.property("bookWarnTimestamp", 6).id(33, 3331142534123762888L).flags(4);
        entityBuilder_9.property("bookRepeat", 9).id(34, 7483631805977477677L);
        entityBuilder_9.property("walkWarnControl", 5).id(35, 3484731205256011748L).flags(4);
        entityBuilder_9.property("walkWarnTimestamp", 6).id(36, 2705256134654090470L).flags(4);
        entityBuilder_9.property("walkRepeat", 9).id(37, 1717384095803523024L);
        entityBuilder_9.entityDone();
        // MessageAppModel
        ModelBuilder.EntityBuilder entityBuilder_10 = modelBuilder.entity("MessageAppModel");
        // MessageAppModel, like ContactInfoModel, has no TAG property; ids 1 to 6 are contiguous.
        entityBuilder_10.id(24, 8380882268856837806L).lastPropertyId(6, 8921465777810743930L);
        entityBuilder_10.flags(1);
        entityBuilder_10.property("id", 6).id(1, 1989634776061079820L).flags(5);
        entityBuilder_10.property("mac", 9).id(2, 1384057763767792253L);
        entityBuilder_10.property("appName", 9).id(3, 3668170187270807346L);
        entityBuilder_10.property("iconUrl", 9).id(4, 2882995470894418700L);
        entityBuilder_10.property("messageId", 5).id(5, 377514283837775626L).flags(4);
        entityBuilder_10.property("packageName", 9).id(6, 8921465777810743930L);
        entityBuilder_10.entityDone();
        // DeviceFeaturesModel
        ModelBuilder.EntityBuilder entityBuilder_11 = modelBuilder.entity("DeviceFeaturesModel");
        // Ids run 1, 2, 6, 9, 7, 8, with 3 to 5 absent. The last property id, 9, is featuresType,
        // declared fourth.
        entityBuilder_11.id(9, 2866348464387964730L).lastPropertyId(9, 5074149527116738949L);
        entityBuilder_11.flags(1);
        entityBuilder_11.property("id", 6).id(1, 847722558957419414L).flags(5);
        entityBuilder_11.property("TAG", 9).id(2, 82080218427635312L);
        entityBuilder_11.property("mac", 9).id(6, 4856000168437958756L);
        entityBuilder_11.property("featuresType", 5).id(9, 5074149527116738949L).flags(4);
        entityBuilder_11.property("index", 5).id(7, 1784746162060557715L).flags(4);
        entityBuilder_11.property("show", 1).id(8, 7321481377624487486L).flags(4);
        entityBuilder_11.entityDone();
        // DialBgModel
        ModelBuilder.EntityBuilder entityBuilder_12 = modelBuilder.entity("DialBgModel");
        // DialBgModel's four properties use ids 1 to 4 in order.
        entityBuilder_12.id(20, 5878175024328101231L).lastPropertyId(4, 7687851576914661818L);
        entityBuilder_12.flags(1);
        entityBuilder_12.property("id", 6).id(1, 4072860907576165010L).flags(5);
        entityBuilder_12.property("mac", 9).id(2, 2712780350533240096L);
        entityBuilder_12.property("path", 9).id(3, 3697677528466333347L);
        entityBuilder_12.property("isSelect", 1).id(4, 7687851576914661818L).flags(4);
        entityBuilder_12.entityDone();
        // FamilyVerificationMessageModel
        ModelBuilder.EntityBuilder entityBuilder_13 = modelBuilder.entity("FamilyVerificationMessageModel");
        // Ids run 1, 2, 8, 3, 4, 9, 6, 7, with 5 absent. The last property id, 9, belongs to
        // messageCreateTime.
        entityBuilder_13.id(5, 7784791276878737603L).lastPropertyId(9, 291249575169911954L);
        entityBuilder_13.flags(1);
        entityBuilder_13.property("id", 6).id(1, 1038184291586633262L).flags(5);
        entityBuilder_13.property("TAG", 9).id(2, 1627896517139566815L);
        entityBuilder_13.property("fromUsername", 9).id(8, 6881412249202194418L);
        entityBuilder_13.property("avatar", 9).id(3, 2435884135015419262L);
        entityBuilder_13.property("nickName", 9).id(4, 8897142725259842068L);
        entityBuilder_13.property("messageCreateTime", 6).id(9, 291249575169911954L).flags(4);
        entityBuilder_13.property("content", 9).id(6, 8071008167007682273L);
        entityBuilder_13.property("type", 9).id(7, 1736181723501595574L);
        entityBuilder_13.entityDone();
        // ServiceCacheModel
        ModelBuilder.EntityBuilder entityBuilder_14 = modelBuilder.entity("ServiceCacheModel");
        // This entity holds the highest entity id, 26, whose pair is the one recorded by
        // lastEntityId at the top. Its two text columns, url and jsonStr, are the ones
        // ServiceCacheModelCursor writes.
        entityBuilder_14.id(26, 1281795454348026938L).lastPropertyId(3, 5727156600183130012L);
        entityBuilder_14.flags(1);
        entityBuilder_14.property("id", 6).id(1, 4453593543953975809L).flags(5);
        entityBuilder_14.property("url", 9).id(2, 2312991550360039772L);
        entityBuilder_14.property("jsonStr", 9).id(3, 5727156600183130012L);
        entityBuilder_14.entityDone();
        // StringModel
        ModelBuilder.EntityBuilder entityBuilder_15 = modelBuilder.entity("StringModel");
        // StringModel's four properties use ids 1 to 4 in order.
        entityBuilder_15.id(19, 6076516049210278282L).lastPropertyId(4, 1498463607339045712L);
        entityBuilder_15.flags(1);
        entityBuilder_15.property("id", 6).id(1, 3848484132443456085L).flags(5);
        entityBuilder_15.property("TAG", 9).id(2, 8991632605536806728L);
        entityBuilder_15.property("key", 9).id(3, 5345556211776172374L);
        entityBuilder_15.property("value", 9).id(4, 1498463607339045712L);
        entityBuilder_15.entityDone();
        // SyncModel
        ModelBuilder.EntityBuilder entityBuilder_16 = modelBuilder.entity("SyncModel");
        // SyncModel has three properties, ids 1 to 3, with no TAG column.
        entityBuilder_16.id(25, 980497435617974362L).lastPropertyId(3, 3691895549103963303L);
        entityBuilder_16.flags(1);
        entityBuilder_16.property("id", 6).id(1, 2718492192641475770L).flags(5);
        entityBuilder_16.property("type", 9).id(2, 5599037710713547778L);
        entityBuilder_16.property("timestamp", 6).id(3, 3691895549103963303L).flags(4);
        entityBuilder_16.entityDone();
        // UserModel
        ModelBuilder.EntityBuilder entityBuilder_17 = modelBuilder.entity("UserModel");
        // The last property id, 33, is temperatureUnit, which is declared between ids 25 and 26.
        // Ids 1 to 33 are all in use, so a new UserModel property gets 34.
        entityBuilder_17.id(18, 4663565488008795648L).lastPropertyId(33, 1374422776639913258L);
        entityBuilder_17.flags(1);
        entityBuilder_17.property("id", 6).id(1, 5152213977845492487L).flags(5);
        entityBuilder_17.property("TAG", 9).id(2, 2666235275348596273L);
        entityBuilder_17.property("account", 9).id(3, 876697857233591700L);
        entityBuilder_17.property("token", 9).id(4, 1685399821566789571L);
        entityBuilder_17.property("info", 5).id(5, 8608260774067885927L).flags(4);
        entityBuilder_17.property("activityNum", 5).id(6, 4927247755661636817L).flags(4);
        entityBuilder_17.property("distance", 7).id(7, 2266667786515378282L).flags(4);
        entityBuilder_17.property("friendNum", 5).id(8, 7548628863615292227L).flags(4);
        entityBuilder_17.property("levelNum", 5).id(9, 2832490362661191751L).flags(4);
        entityBuilder_17.property("medalNum", 5).id(10, 2188240827954686945L).flags(4);
        entityBuilder_17.property("stepNum", 5).id(11, 306647840213697886L).flags(4);
        entityBuilder_17.property("areaCid", 5).id(12, 3186000931703268045L).flags(4);
        entityBuilder_17.property("areaCname", 9).id(13, 2565108533577156774L);
        entityBuilder_17.property("areaId", 5).id(14, 2578877422451740750L).flags(4);
        entityBuilder_17.property("areaPid", 5).id(15, 1790462131077384553L).flags(4);
        entityBuilder_17.property("areaPname", 9).id(16, 3870954324826491097L);
        entityBuilder_17.property("avatar", 9).id(17, 9056913055794951653L);
        entityBuilder_17.property("birthday", 6).id(18, 1530149696904893920L).flags(4);
        entityBuilder_17.property("gender", 5).id(19, 3420169057761713415L).flags(4);
        entityBuilder_17.property("height", 5).id(20, 4044364716938575950L).flags(4);
        entityBuilder_17.property("weight", 7).id(21, 415312571103178920L).flags(4);
        entityBuilder_17.property("uid", 5).id(22, 191872022215568662L).flags(4);
        entityBuilder_17.property("nickname", 9).id(23, 9185448001926056407L);
        entityBuilder_17.property("goalNum", 5).id(24, 7378611187164664161L).flags(4);
        entityBuilder_17.property("unit", 5).id(25, 5130675862573329702L).flags(4);
        entityBuilder_17.property("temperatureUnit", 5).id(33, 1374422776639913258L).flags(4);
        entityBuilder_17.property("healthType", 5).id(26, 2807714014646527765L).flags(4);
        entityBuilder_17.property("listType", 5).id(27, 8643366090970212840L).flags(4);
        entityBuilder_17.property("lastDate", 6).id(28, 1079317423115643835L).flags(4);
        entityBuilder_17.property("intervals", 5).id(29, 2909282911409892476L).flags(4);
        entityBuilder_17.property("len", 5).id(30, 5293688378588523825L).flags(4);
        entityBuilder_17.property("phone", 9).id(31, 7313878480207733367L);
        entityBuilder_17.property("email", 9).id(32, 6405067054005085429L);
        entityBuilder_17.entityDone();
        // Serializes all 18 entity blocks and the last-id markers into the byte array that
        // builder() passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
