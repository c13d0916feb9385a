package contentserver;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContentServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void answersGraphqlAndRestFromTheFolderAndMissingFilesWith404() throws Exception {
        Path root = folder.getRoot().toPath();
        Files.createDirectories(root.resolve("graphql/GetMenu"));
        Files.createDirectories(root.resolve("rest/video"));
        Files.writeString(root.resolve("graphql/GetMenu.json"), "{\"data\":1}");
        Files.writeString(root.resolve("graphql/GetMenu/id=7.json"), "{\"data\":7}");
        Files.writeString(root.resolve("rest/video/list.json"), "[1]");
        ContentServer server = ContentServer.start(0, root);
        try {
            HttpClient client = HttpClient.newHttpClient();
            String post = "{\"operationName\":\"GetMenu\",\"variables\":{\"id\":\"7\"},\"query\":\"query GetMenu { x }\"}";
            HttpResponse<String> graphql = client.send(HttpRequest.newBuilder(URI.create(server.url() + "/"))
                    .POST(HttpRequest.BodyPublishers.ofString(post)).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals("{\"data\":7}", graphql.body());

            String extensions = URLEncoder.encode("{\"persistedQuery\":{\"version\":1,\"sha256Hash\":\"ab\"}}", StandardCharsets.UTF_8);
            String apq = server.url() + "/?client=a&operationName=GetMenu&variables=%7B%22id%22%3A%228%22%7D&extensions=" + extensions;
            HttpResponse<String> persisted = client.send(HttpRequest.newBuilder(URI.create(apq)).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals("{\"data\":1}", persisted.body());

            HttpResponse<String> rest = client.send(HttpRequest.newBuilder(URI.create(server.url() + "/video/list?q=1")).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals("[1]", rest.body());

            HttpResponse<String> missing = client.send(HttpRequest.newBuilder(URI.create(server.url() + "/video/other")).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(404, missing.statusCode());
        } finally {
            server.stop();
        }
    }
}
