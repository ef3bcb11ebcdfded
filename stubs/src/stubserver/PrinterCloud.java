// Stands in for the cloud-printer service at https://open.xiaowm.com/ (the raw @Url calls of
// model/CaptureModel, TagModel.wifiPrint and WifiManagerModel): a plain stand-in that authorises
// printers, reports their status and keeps (and prints to stdout) what it was sent to print.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;


/**
 * Answers the cloud-printer calls for the printers listed in the seed. /Auth_api/auth hands each
 * printer number a random token once, and /Api/get_printer_status and /Api/send_msg need the app
 * id and that token. Each accepted message gets the next count as its id, is rendered to plain
 * text, kept in printed and echoed to stdout. Any other path gets a 404.
 */
final class PrinterCloud {
    static final String HOST = "open.xiaowm.com";

    private final String appId;
    private final Map<String, JSONObject> printers = new LinkedHashMap<>();
    /** Every message sent to print: number, time, msg (the printer's markup) and text (as printed). */
    final List<JSONObject> printed = Collections.synchronizedList(new ArrayList<>());

    PrinterCloud(JSONObject seed) {
        appId = seed.getString("appId");
        for (JSONObject p : MerchantApi.list(seed.getJSONArray("printers"))) printers.put(p.getString("number"), p);
    }

    synchronized StubServer.Resp handle(String path, Map<String, String> p) {
        JSONObject printer = printers.get(p.get("number"));
        switch (path) {
            case "/Auth_api/auth":
                if (!appId.equals(p.get("app_id"))) return answer("-1", "应用未授权", null);
                if (printer == null || p.get("pwd") == null || p.get("pwd").isEmpty()) return answer("-3", "打印机编号或密码有误", null);
                if (printer.getString("token") != null) return answer("-8", "打印机已被绑定", null);
                printer.put("token", UUID.randomUUID().toString().replace("-", ""));
                return answer("0", "", MerchantApi.obj("number", printer.getString("number"), "token", printer.getString("token")));
            case "/Api/get_printer_status":
            case "/Api/send_msg":
                if (!appId.equals(p.get("app_key"))) return answer("-1", "应用未授权", null);
                if (printer == null || printer.getString("token") == null || !printer.getString("token").equals(p.get("token"))) {
                    return answer("-4", "打印机未授权", null);
                }
                if (path.endsWith("status")) {
                    return answer("0", "", MerchantApi.obj("running_state", printer.getString("running_state"), "paper_state", printer.getString("paper_state")));
                }
                if (p.get("msg") == null || p.get("msg").isEmpty()) return answer("-5", "打印内容为空", null);
                String id = String.valueOf(printed.size() + 1);
                String text = render(p.get("msg"));
                printed.add(MerchantApi.obj("id", id, "number", printer.getString("number"), "time", System.currentTimeMillis(), "msg", p.get("msg"), "text", text));
                System.out.println("[stub] printer " + printer.getString("number") + " prints ticket " + id
                        + (printer.getString("running_state").contains("正常") ? "" : " (queued: " + printer.getString("running_state") + ")")
                        + ":\n" + text + "\n[stub] ---- end of ticket " + id);
                return answer("0", "", MerchantApi.obj("id", id));
        }
        return new StubServer.Resp(404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** The printer's markup as paper shows it: size tags dropped, barcodes marked, '*' a line feed. */
    static String render(String msg) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < msg.length(); i++) {
            char c = msg.charAt(i);
            if (c == '\\' && i + 1 < msg.length()) {
                out.append(msg.charAt(++i));
            } else if (c == '*') {
                out.append('\n');
            } else if (c == '<' && msg.indexOf('>', i) > 0) {
                String tag = msg.substring(i + 1, msg.indexOf('>', i));
                if (tag.startsWith("BARC")) out.append("[条码] ");
                i = msg.indexOf('>', i);
            } else {
                out.append(c);
            }
        }
        return out.toString().replaceAll("\n+$", "");
    }

    private static StubServer.Resp answer(String errno, String error, Object data) {
        return StubServer.json(MerchantApi.obj("errno", errno, "error", error, "data", data));
    }
}
