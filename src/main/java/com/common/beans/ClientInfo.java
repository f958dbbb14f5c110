/*
 * Builds a single, lazily created snapshot of the app version, device model, telephony ids,
 * memory, screen and network type, and stores it in public fields. The constructor reads
 * everything through MainApplcation.curContext, so that context must be set before getInstance or
 * initClientInfo is first called. It derives the carrier name from the subscriber id prefix, reads
 * the total RAM and the CPU model from proc files, and ends by loading or creating a stored
 * terminal code. After construction, resetNetWorkType refreshes networkType and getTeminalCode
 * refreshes terminalCode.
 */
package com.common.beans;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selderen.privacy.MainApplcation;
import com.common.apk.MetaDataUtil;
import com.common.utils.FileUtil;
import com.common.utils.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class ClientInfo {
	
	/**
	 * Stored when the IMEI, IMSI or MAC comes back empty or null, and returned by getProvider when
	 * no prefix matches.
	 */
	public static final String UNKNOWN = "unknown";
	/**
	 * These four codes are the only values resetNetWorkType writes to networkType;
	 * AbstractNetSource.doRequest treats NONET as offline.
	 */
	public static final int NONET = 0; // 无网
	public static final int MOBILE_3G = 1; // 3G无线
	public static final int MOBILE_2G = 2; // 2G无线
	public static final int WIFI = 3; // wifi
	/**
	 * getProvider matches these prefixes with startsWith against the subscriber id, and the three
	 * name constants below are the carrier names it returns.
	 */
	private static final String CMCC_IMSI_1 = "46000";
	private static final String CMCC_IMSI_2 = "46002";
	private static final String CHU_IMSI = "46001";
	private static final String CHA_IMSI = "46003";
	private static final String CMCC = "中国移动";
	private static final String CHU = "中国联通";
	private static final String CHA = "中国电信";
	
	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static ClientInfo instance;
	
	public String packageName = null;//  包的名称  例如 com.selderen.privacy
	public String androidVer = null;//  系统版本
	public String apkVerName = null;//  应用版本名称  例如 1.4.5
	public int apkVerCode = 1;//  应用版本号码  例如  15
	public String cpu = null;//  CPU标识
	public String manufacturer = null;//  生产厂家 例如 HTC
	public String productModel = null;//  型号 例如DBV200
	public String imei = null;//;  手机IMEI
	public String imsi = null;//  手机imsi
	public String provider = null;//  网络提供商
	/**
	 * The constructor overwrites this with getCompanyCode, which falls back to the same value.
	 */
	public String companyCode = "04888";//   公司代码
	public int ramSize = 0;//  内存
	public int romSize = 0;//  ROM大小
	public String screenSize = null;//  屏幕大小 800*480
	public int screenWidth = 0;// 实际屏幕宽度
	public int screenHeight = 0;// 实际屏幕高度
	public byte networkType;//终端网络上线类型（0:无网,1:3G无线，2：二G无线，3：WIFI）
	public short dpi = 0;//  DPI大小
	public String mac = null;//;  网络MAC地址
	/**
	 * Set by getTeminalCode, which the constructor calls as its last step.
	 */
	public String terminalCode;//  终端唯一标识
	
	private ClientInfo() {
		Context context = MainApplcation.curContext;
		this.packageName = context.getPackageName();
		this.androidVer = Build.VERSION.RELEASE;
		PackageManager pm = context.getPackageManager();
		try {
			// If the lookup throws NameNotFoundException, apkVerName stays null and apkVerCode
			// keeps its default of 1.
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			this.apkVerName = pi.versionName;
			this.apkVerCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		this.cpu = getCpuInfo();
		this.manufacturer = Build.MANUFACTURER;
		this.productModel = Build.MODEL;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		this.imei = tm.getDeviceId();
		this.imsi = tm.getSubscriberId();
		// The empty values are replaced before getProvider runs, so an unknown IMSI matches no
		// prefix and the provider also becomes unknown.
		if (TextUtils.isEmpty(imei)) {
			this.imei = UNKNOWN;
		}
		if (TextUtils.isEmpty(imsi)) {
			this.imsi = UNKNOWN;
		}
		this.provider = getProvider(imsi);
		this.resetNetWorkType(context);
		companyCode = getCompanyCode(context);
		//内存大小 
		this.ramSize = this.getTotalMemory(context);
		//存储大小 
		this.romSize = (int) (this.getTotalInternalMemorySize() / 1024L / 1024L);
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// The shorter side always goes into screenWidth. For example, landscape 1920x1080 gives
		// screenWidth 1080, screenHeight 1920 and screenSize "1080*1920".
		if (width > height) {
			screenWidth = height;
			screenHeight = width;
		} else {
			screenWidth = width;
			screenHeight = height;
		}
		this.screenSize = screenWidth + "*" + screenHeight;
		this.dpi = (short) metrics.densityDpi;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		this.mac = wifiInfo.getMacAddress();
		if (mac == null) {
			mac = UNKNOWN;
		}
		// This has to run last, because the hash it may build uses cpu, androidVer, manufacturer,
		// productModel, mac, imei and packageName, which are all set above.
		getTeminalCode();
	}
	
	/**
	 * Returns the company_code meta-data value without its first character, for example "x123"
	 * becomes "123". A missing or empty value gives the default.
	 */
	private String getCompanyCode(Context context) {
		String code = MetaDataUtil.getApplicationMetaData(context, "company_code");
		if (TextUtils.isEmpty(code)) {
			code = "04888";
		} else {
			code = code.substring(1);
		}
		return code;
	}
	
	@SuppressWarnings("deprecation")
	private long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory(); 
		StatFs stat = new StatFs(path.getPath());
		// The int block size and block count are widened to long before they are multiplied, so
		// the byte total of a large partition does not overflow.
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * Returns UNKNOWN for a null IMSI or for one that starts with none of the known prefixes.
	 */
	private String getProvider(String imsi) {
		String provider = UNKNOWN;
		if (imsi != null) {
			if (imsi.startsWith(CMCC_IMSI_1) || imsi.startsWith(CMCC_IMSI_2)) {
				provider = CMCC;
			} else if (imsi.startsWith(CHU_IMSI)) {
				provider = CHU;
			} else if (imsi.startsWith(CHA_IMSI)) {
				provider = CHA;
			}
		}
		return provider;
	}
	
	/**
	 * Takes the second whitespace-separated token of the first /proc/meminfo line as KB and
	 * converts it to MB. For example, "MemTotal:  3809344 kB" gives 3809344 / 1024 = 3720. It
	 * returns 0 if the read fails or the file is empty.
	 */
	private int getTotalMemory(Context context) { 
		long initial_memory = 0; 
		String path = "/proc/meminfo";//系统内存信息文件 
		String line = null;
		try {
			FileReader fileReader = new FileReader(path); 
			BufferedReader reader =new BufferedReader(fileReader, 8192);
			// 读取meminfo第一行，系统总内存大小 
			if (reader != null) {
				line = reader.readLine();
				if (line!= null) {
					initial_memory = Integer.valueOf(line.split("\\s+")[1]); 
					reader.close();
				}
			}
		} catch (IOException e) { 
			e.printStackTrace();
		} 
		//KB转换为MB
		return  (int) (initial_memory/1024); 
    }
	
	/**
	 * Gives the free memory in MB at the moment of the call; the value is not stored in any field.
	 */
	public int getAvailMemory(Context context) {// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return (int) (mi.availMem / (1024 * 1024));
	}
	
	/**
	 * A null context gives NONET. Unknown and the listed older radio types give MOBILE_2G, and
	 * every other type, including any not listed, gives MOBILE_3G.
	 */
	private static int check2GOr3GNet(Context context) {
		int result = NONET;
		if (context != null) {
			TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int subType = telMgr.getNetworkType();// 网络类型
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				// 注意服务器端， 目前只需要区分2G和3G 两种
				result = MOBILE_2G;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
			case TelephonyManager.NETWORK_TYPE_EVDO_A:// 3G
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
				result = MOBILE_3G;
				break;
			default:
				result = MOBILE_3G;
				break;
			}
		}
		return result;
	}
	
	/**
	 * The result stays NONET unless the active network is CONNECTED. Mobile networks are split by
	 * check2GOr3GNet, Wi-Fi gives WIFI, any other valid type gives MOBILE_3G, and an invalid type
	 * stays NONET.
	 */
	public int resetNetWorkType(Context context) {
		int result = NONET;
		byte type = NONET;
		if (context != null) {
			final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
					int netWorkType = activeNetInfo.getType();
					if (netWorkType == ConnectivityManager.TYPE_MOBILE) {
						result = check2GOr3GNet(context);
					} else if (netWorkType == ConnectivityManager.TYPE_WIFI) {
						result = WIFI;
					} else {
						boolean netWorkTypeValid = ConnectivityManager.isNetworkTypeValid(netWorkType);
						if (netWorkTypeValid) {
							result = MOBILE_3G;
						}
					}
					// The byte cast loses nothing, because every code here is between 0 and 3.
					type = (byte) result;
				}
			}
		}
		networkType = type;
		return result;
	}
	
	/** 
	 * 读取/proc/cpuinfo，返回cpuInfo[0]（型号）
	 */
	private String getCpuInfo() { 
		// Joins the fields of the first /proc/cpuinfo line from index 2 onward, each followed by a
		// space. For example, "Processor : ARMv7 rev 1" gives "ARMv7 rev 1 ". It returns an empty
		// string on IOException.
		String path = "/proc/cpuinfo"; 
		String line = ""; 
		String[] cpuInfo = { "", "" }; // 1-cpu型号 //2-cpu频率 
		String[] fields; 
		try { 
			FileReader fr = new FileReader(path); 
			BufferedReader reader = new BufferedReader(fr, 8192); 
			line = reader.readLine(); 
			if (line != null) { 
				fields = line.split("\\s+"); 
				for (int i = 2; i < fields.length; i++) 
				{ 
					cpuInfo[0] = cpuInfo[0] + fields[i] + " "; 
				} 
			} 
			line = reader.readLine(); 
			if (line != null) { 
				fields = line.split("\\s+");
				cpuInfo[1] += fields[2];
			} 
			reader.close();
		} catch (IOException e) { 
		} 
		return cpuInfo[0]; 
	} 
	
	public static ClientInfo getInstance() {
		// The first call runs the constructor and every later call returns the same object.
		if (instance == null) {
			instance = new ClientInfo();
		}
		return instance;
	}
	
	/**
	 * Calling this early does the constructor's work up front, so later getInstance calls return
	 * the existing object.
	 */
	public static void initClientInfo() {
		getInstance();
	}
	
	public String getTeminalCode(){
		// The stored value under this key wins. Only when it is empty is a new MD5 built, and
		// because it includes a random UUID, two generations on the same device differ. The new
		// value is then saved under the same key.
		terminalCode = FileUtil.getFixedInfo("wy_terminal_code");
		if (TextUtils.isEmpty(terminalCode)) {
			terminalCode = MD5.toMD5String(cpu 
					+ androidVer 
					+ manufacturer 
					+ productModel 
					+ mac 
					+ imei 
					+ packageName 
					+ UUID.randomUUID());
			FileUtil.saveFixedInfo("wy_terminal_code", terminalCode);
		}
		return terminalCode;
	}
	
}
