/*
 * Stores family verification messages in the local store and replaces any stored message from the
 * same sender. Before saving, save deletes the first existing row with that fromUsername. Each
 * saved message is tagged with the current database key, and getList returns only the messages
 * under that key.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.FamilyVerificationMessageModel;
import com.tormeria.howear.model.entity.sql.FamilyVerificationMessageModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

public class FamilyVerificationMessageDao {
    /**
     * The lookup by sender is not limited by TAG, so a message stored under another database key
     * is also replaced. Only the first matching row is removed.
     */
    public static void save(FamilyVerificationMessageModel familyVerificationMessageModel){
        FamilyVerificationMessageModel oldFamilyVerificationMessageModel=getFamilyVerificationMessage(familyVerificationMessageModel.getFromUsername());
        if (oldFamilyVerificationMessageModel!=null){
            SQLiteUtil.remove(FamilyVerificationMessageModel.class,oldFamilyVerificationMessageModel.getId());
        }
        familyVerificationMessageModel.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(familyVerificationMessageModel);
    }

    public static List<FamilyVerificationMessageModel> getList(){
      return   SQLiteUtil.checkEqual(FamilyVerificationMessageModel.class, Constants.getDataBaseKey(), FamilyVerificationMessageModel_.TAG);
    }

    public static FamilyVerificationMessageModel getFamilyVerificationMessage(String fromUsername){
        // Matches on fromUsername alone and returns the first match, or null when none exists.
        List<FamilyVerificationMessageModel> familyVerificationMessageModel=SQLiteUtil.checkEqual(FamilyVerificationMessageModel.class,fromUsername, FamilyVerificationMessageModel_.fromUsername);
        return familyVerificationMessageModel.isEmpty()?null:familyVerificationMessageModel.get(0);
    }

    /**
     * Clears the messages stored under every key, not only the current one.
     */
    public static void removeAllMessage(){
        MyApp.getBoxStore().boxFor(FamilyVerificationMessageModel.class).removeAll();
    }
}
