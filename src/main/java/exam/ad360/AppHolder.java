package exam.ad360;

import android.content.Context;

import com.lib.net.http.NetClient;

/**
 * Static holders. appContext is the MainActivity set in its onCreate.
 */
public class AppHolder {

    private static NetClient httpClient = new NetClient();

    public static Context appContext;

}
