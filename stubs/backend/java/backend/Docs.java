// Stand-in for the app's backend: the PDF documents, placeholder images and the bank's payment pages it serves.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Files made by the backend stand-in. */
final class Docs {
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    private Docs() {
    }

    /**
     * A one-page A4 PDF with the title and the lines in Helvetica. Long lines are wrapped; what does
     * not fit on the page is left out. Letters outside WinAnsi (ş, ğ, ı...) are written without marks.
     */
    static byte[] pdf(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String rest = plain(line);
            while (rest.length() > 90) {
                int cut = rest.lastIndexOf(' ', 90);
                cut = cut <= 0 ? 90 : cut;
                wrapped.add(rest.substring(0, cut));
                rest = rest.substring(cut).trim();
            }
            wrapped.add(rest);
        }
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + escape(plain(title)) + ") Tj ET\n");
        text.append("BT /F1 11 Tf 15 TL 50 760 Td\n");
        for (String line : wrapped.subList(0, Math.min(wrapped.size(), 46))) {
            text.append('(').append(escape(line)).append(") Tj T*\n");
        }
        text.append("ET\n");
        byte[] content = text.toString().getBytes(WIN_ANSI);

        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                null};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            if (objects[i] != null) {
                write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
            } else {
                write(out, (i + 1) + " 0 obj\n<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "endstream\nendobj\n");
            }
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static String plain(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.replace("ş", "s").replace("Ş", "S").replace("ğ", "g").replace("Ğ", "G")
                .replace("ı", "i").replace("İ", "I").replace("₺", "TL").toCharArray()) {
            out.append(WIN_ANSI.newEncoder().canEncode(c) ? c : '?');
        }
        return out.toString();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A solid square PNG whose colour follows the name, so different images look different. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The bank's page: a confirm form and a cancel link, both leading to the callback URL the app's
     * WebView watches for. The outcome is decided by the billing stand-in, not by the page.
     */
    static String paymentPage(String title, String detail, String callbackUrl, String key, long id) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title><style>body{color:#333}button{width:100%}</style></head><body><h3>" + title + "</h3><p>" + detail + "</p>"
                + "<form method=\"get\" action=\"" + callbackUrl + "\"><input type=\"hidden\" name=\"" + key + "\" value=\"" + id + "\">"
                + "<p><label>SMS password <input name=\"code\" inputmode=\"numeric\" maxlength=\"6\"></label></p>"
                + "<button type=\"submit\">Confirm</button></form>"
                + "<p><a href=\"" + callbackUrl + "?" + key + "=" + id + "&amp;cancel=1\">Cancel</a></p></body></html>";
    }
}
