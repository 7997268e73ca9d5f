/*
 * Saves and reads strings in the app's private internal files, with optional encryption through
 * AESUtils using TorsaNiaManger's appID. Encrypted writes encrypt first and then take the plain
 * save path. Encrypted reads load the text through read and then decrypt it, so both sides depend
 * on the same appID. Existence checks resolve names in getFilesDir, the directory that
 * openFileOutput writes to.
 */
package com.zalsaren.file;

import android.content.Context;
import android.text.TextUtils;

import com.torsania.TorsaNiaManger;
import com.torsania.utils.EALog;
import com.zalsaren.aes.AESUtils;
import com.zalsaren.model.MFException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MFFile {

    /**
     * One AESUtils instance serves every encrypt and decrypt call on this object.
     */
    private AESUtils aesUtils = new AESUtils();

    /**
     * Passes a null callback, so callers get no success or failure signal back.
     */
    public void save(Context context, String fileName, String content) {
        save(context, fileName, content, null);
    }

    public void saveUseAES256(Context context, String fileName, String content) {
        // AES256 加密
        content = aesUtils.encrypt(content, TorsaNiaManger.getInstance().appID);
        save(context, fileName, content);
    }

    /**
     * Writes the whole string with MODE_PRIVATE, which replaces any existing file of that name; an
     * IOException is logged and reported through the callback instead of thrown.
     */
    private void save(Context context, String fileName, String content, WriteCallBack writeCallBack) {
        try (FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // getBytes uses the platform default charset, while read decodes the file as UTF-8.
            outputStream.write(content.getBytes());
            if (writeCallBack != null) {
                writeCallBack.writeSuccess();
            }
        } catch (IOException e) {
            MFException.printStackTrace(e);
            if (writeCallBack != null) {
                writeCallBack.writeFailed(e.getMessage());
            }
        }
    }

    /**
     * 是否存在文件
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 是否存在文件
     */
    public boolean exists(Context context, String fileName) {
        boolean exists;
        try {
            File file = new File(context.getFilesDir(), fileName);
            exists = file.exists();
        } catch (Exception e) {
            MFException.printStackTrace(e);
            return false;
        }
        return exists;
    }

    /**
     * 删除文件
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 是否删除成功
     */
    public boolean delFile(Context context, String fileName) {
        // Returns false when no file of that name exists.
        return context.deleteFile(fileName);
    }

    /**
     * Returns an empty string when the file does not exist, so callers cannot tell a missing file
     * from an empty one.
     */
    public String read(Context context, String fileName) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = context.openFileInput(fileName);
        } catch (FileNotFoundException e) {
            EALog.devDebug(e.getMessage());
            return "";
        }

        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream,
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        // readLine drops line terminators, so lines are joined directly: a file with lines "a" and
        // "b" reads back as "ab".
        try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line = reader.readLine();
            while (line != null) {
                stringBuilder.append(line);
                line = reader.readLine();
            }
        } catch (IOException ignored) {
        }
        return stringBuilder.toString();
    }

    public String readUseAES256(Context context, String fileName) {
        String content = read(context, fileName);
        String result = aesUtils.decrypt(content, TorsaNiaManger.getInstance().appID);
        // isEmpty also catches a null from decrypt, so callers always get a non-null string.
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    /**
     * 根据密文格式的内容, 解密返回原文内容
     */
    public String readAES256Content(Context context, String content) {
        String result = aesUtils.decrypt(content, TorsaNiaManger.getInstance().appID);
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }


}
