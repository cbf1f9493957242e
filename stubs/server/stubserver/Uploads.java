// Part of the stand-in server (see StubServer): the file server that the app's uploads go to, and their bytes back.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Map;

class Uploads {
    /** Keeps the multipart part Filedata (its name, and its bytes as StubServer's parser hands them) and answers its address, ending in the name's extension. */
    static Object upload(Map<String, String> p) {
        String data = p.get("Filedata.base64");
        if (data == null || data.isEmpty()) {
            return StubServer.fail("没有文件");
        }
        JSONArray files = StubServer.table("files");
        JSONObject f = new JSONObject(true);
        String name = p.get("Filedata");
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // the id keeps the file name's extension, as the app tells a video by an address ending in ".mp4"
        f.put("id", (files.size() + 1) + (dot < 0 ? "" : name.substring(dot)));
        f.put("name", name);
        f.put("data", data);
        files.add(f);
        return StubServer.ok("fileUrl", "http://service.example/api/file?id=" + f.getString("id"));
    }

    /** An uploaded (or seeded) file's bytes. */
    static Object file(Map<String, String> p) {
        JSONObject f = StubServer.find("files", "id", p.get("id"));
        return f == null ? StubServer.fail("文件不存在") : Base64.getDecoder().decode(f.getString("data"));
    }
}
