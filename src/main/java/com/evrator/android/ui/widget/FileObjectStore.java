/*
 * Persists one serialized object per class in the app's private files directory, named by the
 * class's simple name. Save and load for the same class meet at the same file, and classes with
 * equal simple names share one.
 */
package com.evrator.android.ui.widget;

import android.content.Context;

import com.evrator.android.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileObjectStore {

    private static String filePrefix = "Prefer_xvr_";

    /**
     * Any failure, including a missing file, is printed and yields null. The unchecked cast means
     * a mismatched type only fails where the caller uses the result.
     */
    public static <T> T load(Class clazz){
        T t = null;
        try (FileInputStream fileInputStream = App.getInstance().openFileInput(clazz.getSimpleName());
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            t = (T)objectInputStream.readObject();
        }catch (Exception e){
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Deletes any existing file before writing afresh; an object that cannot be serialized throws
     * inside the try and is only printed.
     */
    public static <T> void save(T t){
        try{
            deleteFile(t);
            try (FileOutputStream fileOutputStream = App.getInstance().openFileOutput(t.getClass().getSimpleName(), Context.MODE_PRIVATE);
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
                objectOutputStream.writeObject(t);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static <T> void deleteFile(T t){
        File file = new File(App.getInstance().getFilesDir(), t.getClass().getSimpleName());
        file.delete();
    }
}
