/*
 * Builds a captcha image and its text in the constructor. It fills a white canvas, draws lineCount
 * random lines, then draws codeCount random characters in darker colours. Callers read the text
 * with getCode and send the image with write, which also closes the stream.
 */
package com.lordenor.my.tool;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 验证码图片
 */
public class CreateImageCode {
	/**
	 * Holds 32 characters: I, O, 0 and 1 are not among them.
	 */
	private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private String code;
	private BufferedImage buffImg;

	/**
	 * @param width 宽
	 * @param height 高
	 * @param codeCount 字符个数
	 * @param lineCount 干扰线条数
	 */
	public CreateImageCode(int width, int height, int codeCount, int lineCount) {
		Random random = new Random();
		buffImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = buffImg.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		for (int i = 0; i < lineCount; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
		}
		// Each character gets one slot of width/(codeCount+1) and starts half a slot in. For
		// example, width 100 and codeCount 4 give charWidth 20, so characters start at x = 10, 30,
		// 50 and 70.
		int charWidth = width / (codeCount + 1);
		// The font size is height - 6 and the baseline sits at height - 5, so glyphs fill nearly
		// the full height.
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height - 6));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < codeCount; i++) {
			String c = String.valueOf(CHARS.charAt(random.nextInt(CHARS.length())));
			sb.append(c);
			// Text channels stay below 150 while line channels stay below 200, so characters come
			// out no lighter than the darkest range of the lines.
			g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			g.drawString(c, charWidth / 2 + i * charWidth, height - 5);
		}
		g.dispose();
		code = sb.toString();
	}

	public String getCode() {
		return code;
	}

	/** 以 JPEG 写出图片 */
	public void write(OutputStream out) throws IOException {
		// The stream is closed right after the JPEG is written, so the caller cannot write
		// anything more to it.
		ImageIO.write(buffImg, "jpeg", out);
		out.close();
	}
}
