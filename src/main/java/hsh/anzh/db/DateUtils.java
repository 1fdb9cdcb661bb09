/*
 * Formats a time as text, either from the Date header of an HTTP response or from the local clock,
 * using SimpleDateFormat patterns in the default time zone.
 */
package hsh.anzh.db;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Returns the empty string when building the URL, connecting or reading throws. The time comes
     * from the response's Date header, not from its body.
     */
    public static String getNetWorkTime() {

        String time = "";
 
        try {
        	// The system property "hsh.anzh.db.timeServer" names another time server.
        	URL url = new URL(System.getProperty("hsh.anzh.db.timeServer", "http://quan.suning.com/getSysTime.do"));
        	
        	URLConnection uc = url.openConnection();


            uc.connect();
            // getDate gives 0 when the header is missing, and that formats as the epoch rather
            // than failing.
            long millis = uc.getDate(); //取得网站日期时间 
            // The date has been read, so the connection and its stream are released.
            if (uc instanceof HttpURLConnection)
                ((HttpURLConnection) uc).disconnect();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            time = format.format(new Date(millis));
        }
        catch(Exception e) {
          
        }

 
        // 输出XX-XX-XX XX:XX:XX格式的时间
        return time;
    }


    /**
     * 获取当前时间
     */
    public static String getNowTime(int type) {
        String time = "";

        // 获取当前时间
        if (type == 1) { //有日期和时间
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = formatter.format(new Date(System.currentTimeMillis()));
        } else if (type == 2) { //有日期
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            time = formatter.format(new Date(System.currentTimeMillis()));
        } else if (type == 3) {
            // Type 3 gives the date as eight digits with no separators.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            time = formatter.format(new Date(System.currentTimeMillis()));
        } else { // 只有时间
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            time = formatter.format(new Date(System.currentTimeMillis()));
        }

        return time;
    }
}
