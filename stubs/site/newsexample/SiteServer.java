/*
 * Stand-in for the news site's servers, which this machine cannot reach: the XML feeds on
 * www., sports. and video.news.example, the comment post, the link shortener and the image hosts.
 * JDK only. The app keeps its URLs; the JVM's proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=PORT) points them here. The host picks the news or the sport site.
 *
 * Start alone:  java stubs/site/newsexample/SiteServer.java PORT stubs/ornek-veri.txt
 *
 * Data file: UTF-8 text. A line "[kind]" starts a record and each "key=value" line after it adds
 * a field (split at the first '='; a key may repeat). Blank lines and lines starting with '#' are
 * skipped. Kinds and their keys:
 *   [haber]         id, site (haber|spor), bolum (manset|surmanset|sondakika; none: not on the
 *                   home page), kategori (a category id), kategoriAdi, baslik, aciklama, icerik,
 *                   tarih, resim, url, galeri (a gallery id; repeats), video (a video id; repeats)
 *   [kategori]      grup (ensonhaber|ensongaleri|kralspor|kralgaleri), id, baslik
 *   [galeri]        id, kategori (a gallery category id), baslik, resim,
 *                   foto ("image address | caption"; repeats, in order)
 *   [videokategori] id, baslik
 *   [video]         id, kategori (a video category id), baslik, resim, mp4
 *   [hava]          il, derece
 *   [yorum]         haber (a news id), id, baslik, icerik, tarih, begenen, begenmeyen,
 *                   cevap (1 for a reply, else 0)
 * Comments posted to yorumyap.php are kept in memory beside the file's. Category 0 asks for
 * every record: galeriler.php?id=0 lists every gallery, videolar.php?kategori=0 every video.
 */
package newsexample;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SiteServer {

	private static final int SAYFA = 10;
	private static final String[] GRUPLAR = { "ensonhaber", "ensongaleri", "kralspor", "kralgaleri" };
	private static final String[][] BOLUMLER = { { "manset", "mansetler" },
			{ "surmanset", "surmansetler" }, { "sondakika", "sondakikalar" } };
	private static final String[] HABER_ALANLARI = { "id", "baslik", "aciklama", "resim", "tarih" };

	private final List<Map<String, List<String>>> kayitlar = new ArrayList<>();
	private final Set<String> resimYollari = new HashSet<>();
	private final Map<String, String> kisaLinkler = new HashMap<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		SiteServer s = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("site stand-in on 127.0.0.1:" + s.port());
	}

	public static SiteServer start(int port, String veriDosyasi) throws IOException {
		SiteServer s = new SiteServer();
		s.oku(veriDosyasi);
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.server.createContext("/", ex -> {
			try {
				s.cevapla(ex);
			} finally {
				ex.close();
			}
		});
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void oku(String dosya) throws IOException {
		Map<String, List<String>> kayit = null;
		for (String satir : Files.readAllLines(Paths.get(dosya), StandardCharsets.UTF_8)) {
			satir = satir.trim();
			if (satir.isEmpty() || satir.startsWith("#"))
				continue;
			if (satir.startsWith("[")) {
				kayit = new LinkedHashMap<>();
				kayit.put("", List.of(satir.substring(1, satir.length() - 1)));
				kayitlar.add(kayit);
			} else {
				int e = satir.indexOf('=');
				kayit.computeIfAbsent(satir.substring(0, e), k -> new ArrayList<>()).add(satir.substring(e + 1));
			}
		}
		for (Map<String, List<String>> k : kayitlar) {
			for (String resim : k.getOrDefault("resim", List.of()))
				resimYollari.add(URI.create(resim).getPath());
			for (String foto : k.getOrDefault("foto", List.of()))
				resimYollari.add(URI.create(foto.split("\\|")[0].trim()).getPath());
		}
	}

	private static String v(Map<String, List<String>> k, String alan) {
		List<String> l = k.get(alan);
		return l == null ? "" : l.get(0);
	}

	private synchronized List<Map<String, List<String>>> bul(String tur, String... alanDeger) {
		List<Map<String, List<String>>> l = new ArrayList<>();
		for (Map<String, List<String>> k : kayitlar) {
			boolean uyar = v(k, "").equals(tur);
			for (int i = 0; i < alanDeger.length; i += 2)
				uyar &= v(k, alanDeger[i]).equals(alanDeger[i + 1]);
			if (uyar)
				l.add(k);
		}
		return l;
	}

	/**
	 * The records of kind tur in the category; category 0 is every record of that kind.
	 */
	private List<Map<String, List<String>>> kategoride(String tur, String kategori) {
		return kategori.equals("0") ? bul(tur) : bul(tur, "kategori", kategori);
	}

	private static <T> List<T> sayfa(List<T> l, String s) {
		int bas = (Integer.parseInt(s.isEmpty() ? "1" : s) - 1) * SAYFA;
		return l.subList(Math.min(Math.max(bas, 0), l.size()), Math.min(Math.max(bas, 0) + SAYFA, l.size()));
	}

	private void cevapla(HttpExchange ex) throws IOException {
		URI u = ex.getRequestURI();
		String host = u.getHost() != null ? u.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
		String site = host.startsWith("sports.") ? "spor" : "haber";
		String yol = u.getPath();
		Map<String, String> q = form(u.getRawQuery());
		String id = q.getOrDefault("id", "");
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		switch (yol.substring(yol.lastIndexOf('/') + 1)) {
		case "anasayfa.php":
			x.append("<ensonhaber>");
			for (String[] b : BOLUMLER)
				liste(x, b[1], "haber", bul("haber", "site", site, "bolum", b[0]), HABER_ALANLARI);
			x.append("</ensonhaber>");
			break;
		case "haberdetay.php":
			haberDetay(x, bul("haber", "site", site, "id", id));
			break;
		case "kategori.php":
			liste(x, "haberler", "haber", sayfa(bul("haber", "site", site, "kategori", id), q.getOrDefault("s", "")),
					HABER_ALANLARI);
			break;
		case "galeriler.php":
			liste(x, "galeriler", "galeri", sayfa(kategoride("galeri", id), q.getOrDefault("s", "")), "id", "baslik",
					"resim");
			break;
		case "galeri.php":
			x.append("<galeri>");
			for (Map<String, List<String>> g : bul("galeri", "id", id)) {
				List<String> fotolar = g.getOrDefault("foto", List.of());
				for (int i = 0; i < fotolar.size(); i++) {
					String[] f = fotolar.get(i).split("\\|", 2);
					x.append("<resim>");
					el(x, "url", "http://www.news.example/galeri/" + id + "/" + (i + 1));
					el(x, "aciklama", f.length > 1 ? f[1].trim() : "");
					el(x, "img", f[0].trim());
					x.append("</resim>");
				}
			}
			x.append("</galeri>");
			break;
		case "yorumlar.php":
			liste(x, "yorumlar", "yorum", bul("yorum", "haber", id), "id", "baslik", "icerik", "tarih", "begenen",
					"begenmeyen", "cevap");
			break;
		case "weather.php":
			liste(x, "havadurumu", "durum", bul("hava"), "il", "derece");
			break;
		case "config.php":
			x.append("<kategoriler>");
			for (String grup : GRUPLAR)
				liste(x, grup, "kategori", bul("kategori", "grup", grup), "id", "baslik");
			x.append("</kategoriler>");
			break;
		case "videolar.php":
			liste(x, "videolar", "video", kategoride("video", q.getOrDefault("kategori", "")), "id", "baslik",
					"resim", "mp4");
			break;
		case "kategoriler.php":
			liste(x, "kategoriler", "kategori", bul("videokategori"), "id", "baslik");
			break;
		case "yorumyap.php":
			yaz(ex, yorumEkle(form(govde(ex))) ? 200 : 400, "text/plain", new byte[0]);
			return;
		case "shorten":
			yaz(ex, 200, "text/plain", kisalt(form(govde(ex)).get("url")).getBytes(StandardCharsets.UTF_8));
			return;
		default:
			if (resimYollari.contains(yol))
				yaz(ex, 200, "image/png", png(yol.hashCode()));
			else
				yaz(ex, 404, "text/plain", new byte[0]);
			return;
		}
		yaz(ex, 200, "text/xml; charset=utf-8", x.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void haberDetay(StringBuilder x, List<Map<String, List<String>>> bulunan) {
		if (bulunan.isEmpty()) {
			x.append("<sonuc/>");
			return;
		}
		Map<String, List<String>> h = bulunan.get(0);
		x.append("<haber>");
		for (String alan : new String[] { "id", "baslik", "aciklama", "icerik", "resim", "tarih", "url" })
			el(x, alan, v(h, alan));
		el(x, "kategori", v(h, "kategoriAdi"));
		el(x, "toplamyorum", String.valueOf(bul("yorum", "haber", v(h, "id")).size()));
		ekler(x, h, "galeri", "fotoGaleriler", "id");
		ekler(x, h, "video", "videolar", "mp4");
		x.append("</haber>");
	}

	/**
	 * The item's galleries or videos (records of kind tur named by its tur fields) under kap, each
	 * with its title and, as url, its urlAlani field. Nothing when it has none.
	 */
	private void ekler(StringBuilder x, Map<String, List<String>> h, String tur, String kap, String urlAlani) {
		List<String> idler = h.getOrDefault(tur, List.of());
		if (idler.isEmpty())
			return;
		x.append('<').append(kap).append('>');
		for (String id : idler)
			for (Map<String, List<String>> k : bul(tur, "id", id)) {
				x.append('<').append(tur).append('>');
				el(x, "baslik", v(k, "baslik"));
				el(x, "url", v(k, urlAlani));
				x.append("</").append(tur).append('>');
			}
		x.append("</").append(kap).append('>');
	}

	/**
	 * Keeps a posted comment under its news id. A field that is blank once trimmed is refused.
	 */
	private synchronized boolean yorumEkle(Map<String, String> f) {
		String haber = f.getOrDefault("id", "").trim();
		String ad = f.getOrDefault("ad", "").trim();
		String yorum = f.getOrDefault("yorum", "").trim();
		if (haber.isEmpty() || ad.isEmpty() || yorum.isEmpty())
			return false;
		Map<String, List<String>> k = new LinkedHashMap<>();
		String[] alanlar = { "", "yorum", "haber", haber, "id", String.valueOf(kayitlar.size() + 1),
				"baslik", ad, "icerik", yorum, "begenen", "0", "begenmeyen", "0", "cevap", "0",
				"tarih", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")) };
		for (int i = 0; i < alanlar.length; i += 2)
			k.put(alanlar[i], List.of(alanlar[i + 1]));
		kayitlar.add(k);
		return true;
	}

	/**
	 * The same long link always gets the same short one.
	 */
	private synchronized String kisalt(String uzun) {
		return kisaLinkler.computeIfAbsent(String.valueOf(uzun),
				l -> "http://goo.gl/" + Integer.toString(1000 + kisaLinkler.size(), 36));
	}

	private static void liste(StringBuilder x, String kap, String ad, List<Map<String, List<String>>> kayitlar,
			String... alanlar) {
		x.append('<').append(kap).append('>');
		for (Map<String, List<String>> k : kayitlar)
			ogeler(x, ad, k, alanlar);
		x.append("</").append(kap).append('>');
	}

	private static void ogeler(StringBuilder x, String ad, Map<String, List<String>> k, String... alanlar) {
		x.append('<').append(ad).append('>');
		for (String alan : alanlar)
			el(x, alan, v(k, alan));
		x.append("</").append(ad).append('>');
	}

	/**
	 * Text that holds markup goes in CDATA; other text is escaped, so that "&" comes as "&amp;".
	 */
	private static void el(StringBuilder x, String ad, String deger) {
		x.append('<').append(ad).append('>');
		if (deger.contains("<"))
			x.append("<![CDATA[").append(deger.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
		else
			x.append(deger.replace("&", "&amp;").replace(">", "&gt;"));
		x.append("</").append(ad).append('>');
	}

	private static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null && !s.isEmpty())
			for (String p : s.split("&")) {
				int e = p.indexOf('=');
				if (e > 0)
					m.put(p.substring(0, e), URLDecoder.decode(p.substring(e + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	private static String govde(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void yaz(HttpExchange ex, int kod, String tur, byte[] govde) throws IOException {
		ex.getResponseHeaders().set("Content-Type", tur);
		ex.sendResponseHeaders(kod, govde.length == 0 ? -1 : govde.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(govde);
		}
	}

	/**
	 * A small one-colour PNG; the colour comes from the image's path.
	 */
	private static byte[] png(int renk) throws IOException {
		int w = 16, h = 12;
		ByteArrayOutputStream ham = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(ham)) {
			for (int y = 0; y < h; y++) {
				d.write(0);
				for (int i = 0; i < w; i++)
					d.write(new byte[] { (byte) (renk >> 16), (byte) (renk >> 8), (byte) renk });
			}
		}
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		parca(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		parca(o, "IDAT", ham.toByteArray());
		parca(o, "IEND", new byte[0]);
		return o.toByteArray();
	}

	private static void parca(ByteArrayOutputStream o, String tur, byte[] veri) {
		byte[] t = tur.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(veri);
		o.writeBytes(ByteBuffer.allocate(4).putInt(veri.length).array());
		o.writeBytes(t);
		o.writeBytes(veri);
		o.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
