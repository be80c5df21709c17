/*
 * Parses hex-encoded frames that ConnManager delivers through its ConnectionListener callback and
 * turns each one into app-internal broadcasts. The service obtains the shared ConnManager,
 * registers itself as listener and starts the connection in onStartCommand; afterwards ConnManager
 * drives it by calling pushData or error. pushData strips spaces, checks the fixed header and
 * trailer, checks the declared length, then branches on fixed character offsets for host type,
 * command and type flag. Each branch slices a fixed or length-derived range and hands it to a
 * helper that broadcasts an action restricted to this app's package. The heartbeat branch also
 * writes the static ConnManager.password, which is state shared with ConnManager.
 */
package com.taltara.YKTCProject.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Utils;

import java.math.BigInteger;

/**
 * Started-only service; it is also the ConnectionListener that receives every frame and error from
 * the ConnManager instance.
 */
public class ConnService extends Service implements ConnManager.ConnectionListener

{
    /**
     * Reassigned on every start command; pushData uses it to disconnect when a frame's 72..74 code
     * is "49" under command "02" and type "1D".
     */
    private ConnManager mConnManager;

    public void onCreate() {
        super.onCreate();

    }


    /**
     * May run several times over the service's life; each call re-registers this service as
     * listener and calls connect() again on the same shared instance.
     */
    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {


        mConnManager = ConnManager.getInstance();
        // The listener is set before connect() so this service is already registered by the time
        // the connection starts and pushData/error can be called.
        mConnManager.setConnectionListener(this);



        mConnManager.connect();

        // Returns the default start mode of Service rather than choosing one here.
        return super.onStartCommand(intent, flag, startId);
    }

    /**
     * Returning null means clients cannot bind; the service works only through startService and
     * broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Offsets below count hex characters of the space-free string, two per byte. Layout used:
     * header 0..8, host type 14..16, command 16..18, type flag 18..20, declared length 20..24,
     * trailer in the last 12 characters. A frame must be at least 12 characters long for the
     * header and trailer slices to succeed.
     */
    @Override
    public void pushData(String dataHex) {



        // Removing spaces first lets "41 35 35 41 ..." and "41353541..." be parsed the same way,
        // so every later fixed offset refers to the compact form.
        String str16 = dataHex.replaceAll(" ", "");

        String str16Head=str16.substring(0, 8); //获取前八位
        String str16HeadEnd=str16.substring(str16.length()-12, str16.length()); //获取最后十二位



        // Total character count; it is reduced by 4 below when four characters are cut out, so the
        // completeness check and the later "total minus 30" slices use the shortened string.
        int zongchangdu=str16.length();
        Log.e("总数据",str16);
        Log.e("总长度",""+zongchangdu);

        // Both the fixed header and the fixed trailer must match; anything else is only logged as
        // other data and produces no broadcast.
        if ("41353541".equals(str16Head)&&"234141464623".equals(str16HeadEnd)) {
            Log.e("收到心跳包了头尾完整", "收到心跳包了");
            // 解析长度
            String sLength = str16.substring(20, 24); //截取长度字段
            // Converts the four hex characters to a decimal string and then to int, e.g. "001A"
            // becomes "26" and then 26 (a byte count).
            String sLength2 = "" + new BigInteger(sLength, 16).toString(10);
            int sLengthJiexi = Integer.parseInt(sLength2);	//解析长度
            Log.e("解析长度", String.valueOf(sLengthJiexi));

            //区分主机类型
            String zhu=str16.substring(14, 16);
            Log.e("主机类型", zhu);
            // For host types 07, 08, 09 and 10 the four characters at 72..76 are cut out before
            // anything else is read, so every later offset for these hosts refers to the shortened
            // string. Example: total 62 and declared length 12 become total 58 and length 10, so
            // the check below still compares like with like (58 - 38 = 20 = 10 * 2).
            if (zhu.equals("07")||zhu.equals("08")||zhu.equals("09")||zhu.equals("10")) {
                String s=str16.substring(72,76);
                Log.e("删除的字符串",s);
                StringBuffer clientId=new StringBuffer(str16);
                clientId=clientId.delete(72, 76);
                str16=String.valueOf(clientId);
                sLengthJiexi=sLengthJiexi-2;
                zongchangdu=zongchangdu-4;
            }

            Log.e("区分后的总长度",""+zongchangdu);
            Log.e("区分后的总数据",str16);
            Log.e("区分后的解析长度", String.valueOf( sLengthJiexi));

            // The frame counts as complete only if the characters outside the 38 fixed ones equal
            // twice the declared byte count. Example: declared length "000A" = 10 needs a total of
            // 38 + 20 = 58 characters; any other total is logged as lost data and nothing is
            // broadcast.
            if (zongchangdu-38==sLengthJiexi*2) {//判断数据是否完整

                String mingling= str16.substring(16,18);   //命令符
                String mingle= str16.substring(18,20);   //类型标志
                // Read only for logging; branch decisions later read the same 72..74 slice again.
                String fuwuqi=str16.substring(72,74);

                Log.e("命令符", mingling);
                Log.e("命令符类型标志", mingle);
                Log.e("命令符服务器命令",fuwuqi);
                Log.e("29家用报警控制器应答服务器","29家用报警控制器应答服务器");


                // The command and type-flag tests below are separate if statements, not an else-if
                // chain, so one frame can run several of them; for example type flag "17" triggers
                // the heartbeat branch whatever the command is.
                if ("02".equals(mingling)) {
                    Log.e("02-发送数据","02-发送数据");

                }

                if ("03".equals(mingling)) {
                    Log.e("03-操作完成","03-操作完成");

                }

                // Command "05" sub-dispatches on the type flag at 18..20 to decide which payload
                // to slice and broadcast.
                if ("05".equals(mingling)) {
                    Log.e("命令符(05-返回查询的信息)","命令符(05-返回查询的信息)");

                    // Same slice as the type flag read above; it is re-read here for the
                    // sub-dispatch.
                    String leixingbiaoshi=str16.substring(18, 20);   //类型标识

                    if ("13".equals(leixingbiaoshi)) {  //系统配置说明二维码
                        Log.e("类型标志06-上报家用报警控制器系统配置信息","类型标志(06-上报家用报警控制器系统配置信息");
                        Log.e("系统配置说明长度 ",str16.substring(90,94));
                        // Length of the description block, read from the four characters at 90..94
                        // and converted from hex to an int byte count.
                        String xitongpbsmchangdu="" + new BigInteger(str16.substring(90,94), 16).toString(10);
                        int xitongpeizhi=Integer.parseInt(xitongpbsmchangdu);    //系统配置说明长度整形
                        Log.e("系统配置说明长度整形", ""+xitongpeizhi);
                        // Accepted only if 124 fixed characters plus twice the block length make
                        // up the frame. Example: block length 5 needs a total of 134; the data is
                        // then 94..104, exactly 10 characters.
                        if (zongchangdu-124==xitongpeizhi*2) {
                            Log.e("系统配置说明长度完整","完整");
                            String huilu=str16.substring(80,82);
                            Log.e("系统配置说明-回路",huilu);

                            // The payload starts after the length field at 94 and stops 30
                            // characters before the end, leaving out the closing fields and the
                            // trailer.
                            String data=str16.substring(94, zongchangdu-30); //去掉末尾的30个字符
                            Log.e("系统配置说明长度完整", "" + data.length());
                            // Broadcasts the 80..82 value together with the payload; receivers
                            // read them under the "huilu" and "data" keys.
                            Twoma(huilu,data);

                        }


                    }else if ("0D".equals(leixingbiaoshi)) { // 二维码上报二次码
                        Log.e("13-上报家用报警控制器系统配置信息","13-上报家用报警控制器系统配置信息");

                        Log.e("13-系统配置说明长度 ",str16.substring(76,80));
                        // The length at 76..80 is parsed only for logging; unlike the other
                        // branches this one has no completeness check and forwards whatever lies
                        // between 80 and the last 30 characters.
                        String pbsmchangdu1="" + Integer.parseInt(""+new BigInteger(str16.substring(76, 80), 16).toString(10));

                        Log.e("系统配置说明长度整形",pbsmchangdu1);
                        Log.e("二次码", ""+str16.substring(80, zongchangdu-30));
                        String data13=str16.substring(80, zongchangdu-30);
                        TwomaZhushi(data13);
                        // The logged count assumes 62-character records; integer division drops
                        // any remainder.
                        Log.e("二次注释多少组", ""+str16.substring(80, zongchangdu-30).length() / 62);


                    }else if ("43".equals(leixingbiaoshi)) { // 获取配置表
                        Log.e("类型标志43-获取协议转发器配置内的设备信息","类型标志(43-获取协议转发器配置内的设备信息");

                        Log.e("协议转发器配置内的设备信息长度 ",str16.substring(78,82));
                        String xieyizhuanfaqishebeixinxi="" + Integer.parseInt(""+new BigInteger(str16.substring(78, 82), 16).toString(10));

                        Log.e("协议转发器配置内的设备信息长度整形",xieyizhuanfaqishebeixinxi);
                        // Completeness rule for this branch: total minus 112 must equal twice the
                        // length at 78..82. Example: length 4 requires 120 characters, and the
                        // data slice is then 74..90.
                        if (zongchangdu-112==Integer.parseInt(xieyizhuanfaqishebeixinxi)*2) {
                            Log.e("协议转发器配置内的设备信息长度完整","完整");
                            // This slice starts at 74, before the length field at 78..82, so the
                            // length characters are included in what is forwarded.
                            String data43=str16.substring(74, zongchangdu-30);

                            Log.e("协议转发器配置内的设备信息长度完整", ""+data43.length());
                            xyZhuanFa(data43);

                        }

                    }else if("42".equals(leixingbiaoshi)) {  //读取无屏传输装置

                        // Type flag "42" is split by the host type read earlier at 14..16; host
                        // types other than 0C and 14 fall through without any action.
                        if ("0C".equals(zhu)) { // 如果主机类型是0c的话走这里
                            Log.e("主机类型0C-无屏传输装置","主机类型(0C-读取无屏传输装置");
                            String huilu1=str16.substring(80,82);

                            // Length at 74..78; below, the frame must equal 108 fixed characters
                            // plus twice this value, or no sub-branch runs.
                            int wupingchishu=Integer.parseInt(""+new BigInteger(str16.substring(74, 78), 16).toString(10));
                            Log.e("无屏传输装置长度整形",""+wupingchishu);

                            if (zongchangdu-108==Integer.parseInt(wupingchishu+"")*2) {
                                Log.e("读取无屏传输装置长度完整","完整");
                                // The 80..82 code picks which fixed slice is forwarded; these
                                // slices have fixed ends, so the frame must reach at least that
                                // end offset.
                                if ("01".equals(huilu1)) {   //设备信息
                                    // Device info is taken from a fixed 24..196 window (172
                                    // characters) rather than from the length field.
                                    String wqsjfh=str16.substring(24, 196);
                                    Log.e("读取无屏传输装置设备信息内容",wqsjfh);
                                    wuPingXinXi(wqsjfh);
                                }else if ("02".equals(huilu1)) {   //屏蔽

                                    // The shield and WIFI blocks share the same fixed window,
                                    // 82..150, 68 characters.
                                    String pb=str16.substring(82,150);
                                    Log.e("读取无屏传输装置屏蔽信息内容",pb);


                                    wuPingPingBi(pb);

                                }else if ("03".equals(huilu1)) {   //DNS

                                    // The DNS block is the 54 characters at 82..136.
                                    String DNS=str16.substring(82,136);
                                    Log.e("读取无屏传输装置DNS信息内容",DNS);


                                    wuPingDns(DNS);

                                }else if ("04".equals(huilu1)) {   //WIFI

                                    String WIFI=str16.substring(82,150);
                                    Log.e("读取无屏传输装置WIFI信息内容",WIFI);

                                    wuPingWifi(WIFI);

                                }

                            }


                        }else if ("14".equals(zhu)) { //读取火灾探测器设置 主机类型14的时候
                            Log.e("主机类型14-家用电气火灾探测器","主机类型(14-读取家用电气火灾探测器");
                            // Host type 14 uses the same length rule as 0C (108 fixed characters)
                            // and reads its sub-code from the same 80..82 position.
                            String huilu1=str16.substring(80,82);

                            int huozaichangdu=Integer.parseInt(""+new BigInteger(str16.substring(74, 78), 16).toString(10));
                            Log.e("家用电气火灾探测器长度整形",""+huozaichangdu);

                            if (zongchangdu-108==Integer.parseInt(huozaichangdu+"")*2) {
                                Log.e("读取家用电气火灾探测器长度完整","完整");


                                if ("04".equals(huilu1)) {   //家用电气火灾探测器WIFI
                                    String WIFIhouzai=str16.substring(82,150);
                                    Log.e("读取家用电气火灾探测器WIFI信息内容",WIFIhouzai);
                                    huoZaiWifi(WIFIhouzai);


                                }else if ("05".equals(huilu1)) {   //家用电气火灾探测器阈值参数

                                    // Threshold parameters are the 24 characters at 82..106.
                                    String yuzhihouzai=str16.substring(82,106);
                                    Log.e("读取家用电气火灾探测器阈值参数内容",yuzhihouzai);
                                    yuZhiCanShu(yuzhihouzai);

                                }else if ("06".equals(huilu1)) {   //家用电气火灾探测器实时数据

                                    // Real-time data is the 22 characters at 82..104.
                                    String shishishuju=str16.substring(82,104);
                                    Log.e("读取家用电气火灾探测器实时数据内容",shishishuju);
                                    shiShiShuJu(shishishuju);

                                }else if ("07".equals(huilu1)) {   //家用电气火灾探测器无线参数

                                    // Wireless parameters start back at 24, so the 78 characters
                                    // forwarded include the bytes between the type flag and offset
                                    // 82.
                                    String wuxianshuju=str16.substring(24,102);
                                    Log.e("读取家用电气火灾探测器无线参数内容",wuxianshuju);

                                    wuXianCanShu(wuxianshuju);

                                }

                            }


                        }

                    }else if ("60".equals(str16.substring(18, 20))) { //主机信息返回
                        Log.e("类型标志(96-读主机详细信息返回)","类型标志(96-读主机详细信息返回");

                        String xinhao=str16.substring(76,78);
                        Log.e("读主机详细信息-型号",xinhao);

                        // The name string runs from 90 to 30 characters before the end, so its
                        // length follows the total length.
                        String bs=str16.substring(90,zongchangdu-30);
                        Log.e("读主机详细信息-设备名称字符串",bs);

                        zhuJiXinXi(xinhao,bs);

                    }
                }



                // Heartbeat handling depends only on the type flag, so it also runs for a frame
                // whose command matched one of the blocks above.
                if ("17".equals(str16.substring(18, 20))) {//心跳
                    // The connect broadcast is sent before the identifier and password fields are
                    // read, so receivers are notified first.
                    Connect("com.get.data.connect");
                    Log.e("流程","接收到心跳");

                    Log.e("类型标志(23-家用报警控制器发送心跳","类型标志(23-家用报警控制器发送心跳");



                    // The identifier is the 48 characters at 24..72.
                    Log.e("24位标识符十进制", Utils.str16TointString(str16.substring(24, 72)));
                    Log.e("24位标识符十六进制", str16.substring(24, 72));

                    // Stores the converted 72..90 field in the static ConnManager.password, so
                    // every reader of that field sees the value from the most recent heartbeat or
                    // "03"/"1D" reply.
                    ConnManager.password=Utils.hexStr2Str(str16.substring(72, 90));

                }

                // Only logs; no broadcast for this type flag.
                if ("29".equals(str16.substring(18, 20))) {
                    Log.e("29家用报警控制器应答服务器","29家用报警控制器应答服务器");

                }

                // Command "03" with type flag "1D": the operation code at 72..74 selects the
                // broadcast, and for write-style operations the result code at 94..96 ("00" or
                // "01") selects failure or success.
                if ("03".equals(str16.substring(16, 18))) {
                    Log.e("03操作完成","03操作完成");
                    if ("1D".equals(str16.substring(18, 20))) {
                        Log.e("29家用报警控制器应答服务器","29家用报警控制器应答服务器");
                        Log.e("24位标识符十进制", Utils.str16TointString(str16.substring(24, 72)));
                        // Overwrites the shared password with this reply's 72..90 field, just as
                        // the heartbeat branch does.
                        ConnManager.password=Utils.hexStr2Str(str16.substring(72, 90));

                        if ("48".equals(str16.substring(72, 74))) { //设置wifi账户、密码
                            Log.e("流程","设置家用报警控制器wifi账户、密码");
                            Log.e("流程","设置WIFI成功");
                            Connect("com.get.data.wifisuccess");
                        } else if ("52".equals(str16.substring(72, 74))) { //设置ip和端口
                            Connect("com.get.data.iphostsuccess");
                            Log.e("流程","设置家用报警控制器530的IP、端口号");
                            Log.e("流程","设置IP和端口号成功");
                        } else if ("4F".equals(str16.substring(72, 74))) { //切换工作模式为服务器模式03

                            Connect("com.get.data.lianxirensuccess");
                            Log.e("流程","切换家用报警控制器wifi工作模式为服务器模式03");

                        } else if ("50".equals(str16.substring(72, 74))) { //切换工作模式为服务器模式03

                            Connect("com.get.data.gongsisuccess");
                            Log.e("流程","切换家用报警控制器wifi工作模式为服务器模式03");

                        } else if ("4B".equals(str16.substring(72, 74))) { //切换工作模式为服务器模式02

                            Log.e("TWOMASETTINGSUCCESS","切换家用报警控制器wifi工作模式为服务器模式02");

                            Connect("com.get.data.twomainfosuccess");

                            Log.e("接受","03");

                        }else if ("4E".equals(str16.substring(72, 74))) { //获取到入网设备信息
                            Log.e("类型标志1D-获取到入网设备的设备信息","类型标志(1D-获取到入网设备的设备信息");

                            // The sub-code at 74..76 decides among three broadcasts; any other
                            // value produces none.
                            if ("01".equals(str16.substring(74, 76))) { //入网探测设备的设备信息
                                Connect("com.get.data.ruwang");
                                Log.e("流程","入网探测中");
                            }else if ("03".equals(str16.substring(74, 76))) {

                                Connect("com.get.data.tuiwang");
                                Log.e("流程","退网探测中");

                            }else if ("05".equals(str16.substring(74, 76))) {

                                Connect("com.get.data.tiaoshizhong"); //调试
                                Log.e("流程","设备调试中");

                            }

                        }else if ("4D".equals(str16.substring(72, 74))) { //删除设备
                            Connect("com.get.data.shanchuchenggong");
                            Log.e("流程","删除设备成功");
                        }else if ("42".equals(str16.substring(72, 74))) { //读取设备
                            Connect("com.get.data.duquchenggong");
                            Log.e("流程","读取设备成功");
                        }else if ("06".equals(str16.substring(72, 74))) { //写入配置信息

                            // For operation "06" both the result code and the host type at 14..16
                            // are consulted: host types 0C and 14 get their own actions and every
                            // other host type gets the generic write action. A result other than
                            // "00" or "01" sends nothing.
                            if ("00".equals(str16.substring(94, 96))) { // 操作失败
                                if ("0C".equals(str16.substring(14, 16))) {
                                    Connect("com.get.data.wupingwifishibai"); //写入无屏传输装置WIFI信息
                                    Log.e("流程","无屏传输装置wifi信息写入失败");
                                }else if ("14".equals(str16.substring(14, 16))) {
                                    Connect("com.get.data.ruwangshibai");
                                    Log.e("流程","家用电气火灾探测器入网操作指令失败");//写入家用电器火灾探测器入网信息
                                }else{
                                    Connect("com.get.data.xierushibai");
                                    Log.e("流程","写入失败");
                                }

                            }else if ("01".equals(str16.substring(94, 96))) {
                                if ("0C".equals(str16.substring(14, 16))) {
                                    Connect("com.get.data.wupingwifichenggong"); //写入无屏传输装置WIFI信息
                                    Log.e("流程","无屏传输装置wifi信息写入成功");
                                }else if ("14".equals(str16.substring(14, 16))) {//写入家用电器火灾探测器入网信息
                                    Connect("com.get.data.ruwangchenggong");
                                    Log.e("流程","家用电气火灾探测器入网操作指令成功");
                                }else{
                                    Connect("com.get.data.xieruchenggong");
                                    Log.e("流程","写入成功");
                                }
                            }

                        }else if ("04".equals(str16.substring(72, 74))) { //写入电气火灾探测器WIFI信息

                            // Operations "04" through "0C" below follow one pattern: result "00"
                            // sends the failure action, "01" the success action, and other values
                            // send nothing.
                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.huozaiwifishibai");
                                Log.e("流程","电气火灾探测器WIFI信息写入失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.huozaiwifichenggong");
                                Log.e("流程","电气火灾探测器WIFI信息写入成功");

                            }


                        }else if ("05".equals(str16.substring(72, 74))) { //写入电气火灾探测器阀值参数

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.huozaiyuzhishibai");
                                Log.e("流程","电气火灾探测器阈值参数信息写入失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.huozaiyuzhichenggong");
                                Log.e("流程","电气火灾探测器阈值参数信息写入成功");

                            }


                        }else if ("07".equals(str16.substring(72, 74))) { //写入家用电气火灾探测器退网操作指令

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.tuiwangshibai");
                                Log.e("流程","家用电气火灾探测器退网操作指令失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.tuiwangchenggong");
                                Log.e("流程","家用电气火灾探测器退网操作指令成功");

                            }


                        }else if ("08".equals(str16.substring(72, 74))) { //写入家用电气火灾探测器在线操作指令

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.zaixianshibai");
                                Log.e("流程","家用电气火灾探测器在线操作指令失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.zaixianchenggong");
                                Log.e("流程","家用电气火灾探测器在线操作指令成功");

                            }


                        }else if ("09".equals(str16.substring(72, 74))) { //写入家用电气火灾探测器自检操作指令

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.zijianshibai");
                                Log.e("流程","家用电气火灾探测器自检操作指令失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.zijianchenggong");
                                Log.e("流程","家用电气火灾探测器自检操作指令成功");

                            }


                        }else if ("0A".equals(str16.substring(72, 74))) { //写入家用电气火灾探测器恢复出厂操作指令

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.huifushibai");
                                Log.e("流程","家用电气火灾探测器恢复出厂操作指令失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.huifuchenggong");
                                Log.e("流程","家用电气火灾探测器恢复出厂操作指令成功");

                            }


                        }else if ("0B".equals(str16.substring(72, 74))) { //写入家用电气火灾探测器复位操作指令

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.fuweishibai");
                                Log.e("流程","家用电气火灾探测器复位操作指令失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.fuweichenggong");
                                Log.e("流程","家用电气火灾探测器复位操作指令成功");

                            }


                        }else if ("0C".equals(str16.substring(72, 74))) { //写入家用电气火灾探测器切换外网操作指令

                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.qiehuanshibai");
                                Log.e("流程","家用电气火灾探测器切换外网操作指令失败");

                            }else if ("01".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.qiehuanchenggong");
                                Log.e("流程","家用电气火灾探测器切换外网操作指令成功");

                            }
                        }

                    }
                }

                // Command "02" with type flag "1D" reports operations in progress; other type
                // flags under "02" carry data payloads that are sliced at fixed offsets.
                if ("02".equals(str16.substring(16, 18))) {
                    Log.e("02发送数据","02发送数据");
                    if ("1D".equals(str16.substring(18, 20))) {
                        Log.e("29家用报警控制器应答服务器","29家用报警控制器应答服务器");

                        if ("49".equals(str16.substring(72, 74))) {

                            Log.e("流程","切换家用报警控制器wifi工作模式为服务器模式02");

                            // The connection is dropped before the broadcast goes out, so
                            // receivers handling this action see ConnManager already disconnected.
                            mConnManager.disConnect();

                            Connect("com.get.data.qiewifiserver");

                        }else if ("50".equals(str16.substring(72, 74))) {

                            // 50 不做处理

                        }else if ("4B".equals(str16.substring(72, 74))) {

                            // Only logs for this code; no broadcast is sent.
                            Log.e("接受","02");

                        }else if ("4E".equals(str16.substring(72, 74))) { //获取到入网，退网设备的设备信息
                            Log.e("类型标志4E-获取到入网、退网设备的设备信息","类型标志(4E-获取到入网、退网设备的设备信息");

                            // The generic broadcast is sent first for any sub-code, so receivers
                            // get two broadcasts for 01, 03 or 05 and one for any other value.
                            Connect("com.get.data.zhunbeiruwangortuiwang"); //准备入网或退网
                            if ("01".equals(str16.substring(74, 76))) {
                                Connect("com.get.data.zhunbeiruwang");
                                Log.e("流程","准备入网");

                            }else if ("03".equals(str16.substring(74, 76))) {
                                Connect("com.get.data.zhunbeituiwang");
                                Log.e("流程","准备退网");

                            }else if ("05".equals(str16.substring(74, 76))) {
                                Connect("com.get.data.zhunbeitiaoshi"); //准备调试
                                Log.e("流程","准备调试");

                            }

                        }else if ("4D".equals(str16.substring(72, 74))) { //删除设备

                            Connect("com.get.data.zhengzaishanchu");

                            Log.e("流程","正在删除设备");

                        }else if ("42".equals(str16.substring(72, 74))) { //读取设备

                            Connect("com.get.data.zhengzaiduqu");
                            Log.e("流程","正在读取设备");

                        }else if ("06".equals(str16.substring(72, 74))) { //写入配置信息

                            // Here "00" sends a write-error action and "01" a write-in-progress
                            // action; other values send nothing.
                            if ("00".equals(str16.substring(94, 96))) {
                                Connect("com.get.data.xierucuowu");
                                Log.e("流程","写入错误");

                            }else if ("01".equals(str16.substring(94, 96))) {

                                Connect("com.get.data.zhengzaixieru");
                                Log.e("流程","正在写入");
                            }


                        }else if ("43".equals(str16.substring(72, 74))) { //点击登记读取

                            Connect("com.get.data.dengjiduquzhong");
                            Log.e("流程","点击登记读取中");

                        }


                    }else if ("01".equals(str16.substring(18, 20))) {

                        if ("01".equals(str16.substring(76, 78))) {
                            Connect("com.get.data.wudizhikefenpei");
                            Log.e("流程","无地址可分配");

                        }else if ("02".equals(str16.substring(76, 78))) {
                            // The address is the single byte at 80..82.
                            String rwfpdz=str16.substring(80, 82);

                            Log.e("流程","入网探测中");
                            Log.e("入网分配地址", "入网分配地址："+rwfpdz);

                            ruWangDiZhi(rwfpdz);


                        }else if ("03".equals(str16.substring(76, 78))) {
                            // Debug information is the 16 characters at 78..94.
                            String tiaoshixinxi=str16.substring(78, 94);

                            Log.e("流程","获取调试信息");
                            Log.e("获取调试信息", "获取调试信息："+tiaoshixinxi);

                            tiaoShiXinXi(tiaoshixinxi);

                        }

                    }else if ("1E".equals(str16.substring(18, 20))) { // 获取到入网设备的设备信息

                        Log.e("类型标志1E-获取到入网设备信息","类型标志(1E-获取到入网设备信息");


                        // Device information is the six characters at 76..82.
                        String ruwangshebeixinxi=str16.substring(76, 82);

                        Log.e("入网设备信息", "入网设备信息："+ruwangshebeixinxi);

                        ruWangXinXi(ruwangshebeixinxi);

                    }else if ("42".equals(str16.substring(18, 20))) { //读取设备
                        Log.e("类型标志42-读取协议转发器配置内的设备信息","类型标志(42-读取协议转发器配置内的设备信息");

                        // A fixed 140-character window from 24 to 164, independent of the declared
                        // length.
                        String xieyizhuanfaqi=str16.substring(24, 164);
                        Log.e("协议转发器配置内的设备信息", "协议转发器配置内的设备信息："+xieyizhuanfaqi.length());
                        duQuXieYi(xieyizhuanfaqi);



                    }else if ("10".equals(str16.substring(18, 20))) { //返回请求升级信息
                        Log.e("类型标志16-家用报警控制器请求升级信息","类型标志(16-家用报警控制器请求升级信息");



                        //请求升级信息整理

                        String shengjixinxi=str16.substring(72, 80)+zhu;

                        Log.e("家用报警控制器请求升级信息长度完整", ""+shengjixinxi.length());

                        Log.e("家用报警控制器请求升级信息", "请求升级信息："+shengjixinxi);

                        shengJiXinXi(shengjixinxi);



                    }else if ("60".equals(str16.substring(18, 20))) { //主机信息返回
                        Log.e("类型标志(96-读主机详细信息返回)","类型标志(96-读主机详细信息返回");

                        String xinhao=str16.substring(76,78);
                        Log.e("读主机详细信息-型号",xinhao);


                        //去掉末尾的30个字符
                        int sj=zongchangdu-30;
                        String bs=str16.substring(90,sj);
                        Log.e("读主机详细信息-设备名称字符串",bs);

                        zhuJiXinXi(xinhao,bs);

                    }else if ("55".equals(str16.substring(18, 20))) { //主机IP地址和端口号返回
                        Log.e("类型标志(55-上报家控制器IP地址和端口号)","类型标志(55-上报家用报警控制器IP地址和端口号");

                        // Only sub-type "1E" at 76..78 is handled; for it the 44 characters at
                        // 78..122 are forwarded.
                        if ("1E".equals(str16.substring(76, 78))) { // 系统类型标志(530家用报警控制器系统 1E 这里是30）
                            Log.e(" 系统类型标志(530-家用报警控制器系统)"," 系统类型标志(530-家用报警控制器系统)");


                            String data=str16.substring(78,122);
                            Log.e("家用报警控制器IP地址和端口号字符串", data);

                            jiaYongIpHost(data);


                        }



                    }





                }


            } else {
                // Header and trailer matched but the length check failed, so nothing is parsed or
                // broadcast.
                Log.e("数据丢包了", "数据丢包了");
            }
        }else {
            // Frames whose header or trailer differ are ignored apart from this log.
            Log.e("收到其他数据了", "收到其他数据了");
        }


    }

    /**
     * Turns any connection error reported by ConnManager into a single broadcast with no extras.
     */
    @Override
    public void error() {
        Connect("com.get.data.error");
    }
    /**
     * Shared sender for status-only notifications: the action string is the whole message, with no
     * extras.
     */
    public void Connect(String action){
        Intent intent=new Intent();

        intent.setAction(action);
        // Restricting the intent to this app's own package means only this app's receivers get the
        // broadcast.
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Carries two extras, "huilu" and "data", unlike the single-payload helpers below.
     */
    public void Twoma(String huilu,String data){
        Intent intent=new Intent();
        intent.putExtra("huilu", huilu);
        intent.putExtra("data", data);
        intent.setAction("com.get.data.twoma");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Forwards the unchecked payload from the "0D" branch under the "data" key.
     */
    public void TwomaZhushi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.twomazhushi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Forwards the slice taken from offset 74, after its length check, under the "data" key.
     */
    public void xyZhuanFa(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.xieyizhuanfaqi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the one-byte address as "data".
     */
    public void ruWangDiZhi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.ruwangdizhi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the six-character device info as "data".
     */
    public void ruWangXinXi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.ruwangxinxi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the fixed 140-character window as "data".
     */
    public void duQuXieYi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.duquxieyi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the 16-character debug field as "data".
     */
    public void tiaoShiXinXi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.tiaoshixinxi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the ten-character upgrade string built from the 72..80 slice plus the host type.
     */
    public void shengJiXinXi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.shengjixinxi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * The only helper that uses a "model" extra; the name string goes under "data".
     */
    private void zhuJiXinXi(String xinhao,String data){
        Intent intent=new Intent();
        intent.putExtra("model", xinhao);
        intent.putExtra("data", data);
        intent.setAction("com.get.data.zhujixinxi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the 44-character address-and-port slice as "data".
     */
    private void jiaYongIpHost(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.jiayongiphost");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the fixed 24..196 device-info window as "data".
     */
    private void wuPingXinXi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.wupingxinxi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Used for the 82..150 shield block of host type 0C.
     */
    private void wuPingPingBi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.wupingpingbi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Used for the 82..136 DNS block of host type 0C.
     */
    private void wuPingDns(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.wupingdns");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Shares its slice window with huoZaiWifi but uses a separate action, so receivers can tell
     * host 0C from host 14.
     */
    private void wuPingWifi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.wupingwifi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the 82..106 threshold block of host type 14.
     */
    private void yuZhiCanShu(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.yuzhicanshu");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Its action string differs from the method name; receivers must register for
     * "com.get.data.shishixinxi".
     */
    private void shiShiShuJu(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.shishixinxi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the 82..150 WIFI block of host type 14.
     */
    private void huoZaiWifi(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.huozaiwifi");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * Sends the 24..102 wireless-parameter slice, which begins before the 80..82 sub-code that
     * selected it.
     */
    private void wuXianCanShu(String data){
        Intent intent=new Intent();
        intent.putExtra("data", data);
        intent.setAction("com.get.data.wuxiancanshu");
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

}
