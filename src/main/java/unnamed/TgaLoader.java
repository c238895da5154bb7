/*
 * Decodes an uncompressed true-colour TGA (type 2) into a direct ByteBuffer padded to power-of-two
 * dimensions. Header shorts are read little-endian. Each pixel's first three file bytes are stored
 * in reverse order, followed by alpha when the output has four bytes per pixel. loadImage stores
 * width, height, padded sizes and depth in fields that the getters report, so the getters reflect
 * the most recent load only. An optional transparent colour clears alpha on matching pixels.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.BufferUtils;

public class TgaLoader implements ImageLoader {
	@Override
	public ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) {

		try {
			// A transparent colour needs an alpha byte, so it forces four-byte output.
			if (transparent!=null) {
				forceAlpha=true;
			}

			boolean rle=false;
			boolean flip=flipped;
			byte[] data;

			BufferedInputStream bigstream=new BufferedInputStream(in,100000);
			DataInputStream is=new DataInputStream(bigstream);

			short idLength=(short)is.read();
			short colorMapType=(short)is.read();
			short tgaType=(short)is.read();
			// DataInputStream reads big-endian, but these fields are little-endian. Example: bytes
			// 0x80 0x02 read as 0x8002 and swap to 0x0280 = 640.
			short cMapStart=swapShort(is.readShort());
			short cMapLength=swapShort(is.readShort());
			short cMapDepth=(short)is.read();
			short xOffset=swapShort(is.readShort());
			short yOffset=swapShort(is.readShort());

			if ((tgaType!=2)) {
				throw new IOException(LoaderStrings.strings[0x6a67 & ~0x65da & (0x63a & 0x37ba)]);
			}

			width=swapShort(is.readShort());
			height=swapShort(is.readShort());
			// Sizes above 32767 turn negative when the short sign-extends, and they are rejected
			// here.
			if (width<0||height<0) {
				throw new IOException("Invalid TGA image dimensions: "+width+"x"+height);
			}
			short pixelDepth=(short)is.read();

			// A 32-bit source already carries alpha, so each pixel reads a fourth byte instead of
			// getting 255.
			if (pixelDepth==32) {
				forceAlpha=false;
			}

			// Example: width 100 pads to 128.
			texWidth=nextPowerOfTwo(width);
			texHeight=nextPowerOfTwo(height);

			imageType=pixelDepth;

			short imageInfo=(short)is.read();
			// Bit 5 of the descriptor marks a top-left origin. When the bit is clear, the
			// requested flip is inverted.
			if ((imageInfo&32)==0) {
				flip=!flip;
			}

			if (idLength>0) {
				bigstream.skip(idLength);
			}
			data=null;

			// Four bytes per pixel for 32-bit or forced alpha, three for 24-bit. Any other depth
			// throws.
			if ((imageType==32)||(forceAlpha)) {
				imageType=32;
				data=new byte[bufferSize(texWidth,texHeight,4)];

			} else if (imageType==24) {
				data=new byte[bufferSize(texWidth,texHeight,3)];
			} else {
				throw new RuntimeException(LoaderStrings.strings[~0x7dc0 & 0x12a1 & (0x577b & 0x3b39)]);
			}

			if (imageType==24) {

				if (flip) {

					for (int y=height-1;y>=0;y--) {
						for (int x=0;x<width;x++) {

							byte red=is.readByte();
							byte green=is.readByte();
							byte blue=is.readByte();

							// The row stride is texWidth, so padded columns stay zero here.
							// Example: x=2, y=1, texWidth=128 gives (2+128)*3 = 390.
							int ofs=(x+y*texWidth)*3;
							data[ofs]=blue;
							data[ofs+1]=green;
							data[ofs+2]=red;
						}
					}
				} else {
					for (int y=0;y<height;y++) {
						for (int x=0;x<width;x++) {

							byte red=is.readByte();
							byte green=is.readByte();
							byte blue=is.readByte();

							int ofs=(x+y*texWidth)*3;
							data[ofs]=blue;
							data[ofs+1]=green;
							data[ofs+2]=red;
						}
					}
				}

			} else if (imageType==32) {

				if (flip) {
					for (int y=height-1;y>=0;y--) {
						for (int x=0;x<width;x++) {
							int red=0;
							int green=0;
							int blue=0;
							int alpha=0;
							byte tempRed=is.readByte();
							byte tempGreen=is.readByte();
							byte tempBlue=is.readByte();
							// With forced alpha the source has three bytes per pixel, and alpha
							// becomes 255 (stored as byte -1).
							if (forceAlpha) {
								red=tempRed;
								green=tempGreen;
								blue=tempBlue;
								alpha=255;
							} else {
								alpha=is.readByte();
								red=tempRed;
								green=tempGreen;
								blue=tempBlue;
							}
							int ofs=(x+y*texWidth)*4;

							data[ofs]=(byte)blue;
							data[ofs+1]=(byte)green;
							data[ofs+2]=(byte)red;
							data[ofs+3]=(byte)alpha;
							// A fully transparent pixel also has its colour bytes zeroed.
							if (alpha==0) {
								data[ofs+2]=0;
								data[ofs+1]=0;
								data[ofs]=0;
							}
						}
					}
				} else {
					for (int y=0;y<height;y++) {
						for (int x=0;x<width;x++) {
							int red=0;
							int green=0;
							int blue=0;
							int alpha=0;
							byte tempRed=is.readByte();
							byte tempGreen=is.readByte();
							byte tempBlue=is.readByte();
							if (forceAlpha) {
								red=tempRed;
								green=tempGreen;
								blue=tempBlue;
								alpha=255;
							} else {
								alpha=is.readByte();
								red=tempRed;
								green=tempGreen;
								blue=tempBlue;
							}

							int ofs=(x+y*texWidth)*4;
							if (ByteOrder.nativeOrder()==ByteOrder.BIG_ENDIAN) {
								data[ofs]=(byte)blue;
								data[ofs+1]=(byte)green;
								data[ofs+2]=(byte)red;
								data[ofs+3]=(byte)alpha;
							} else
							{
								data[ofs]=(byte)blue;
								data[ofs+1]=(byte)green;
								data[ofs+2]=(byte)red;
								data[ofs+3]=(byte)alpha;
							}
							if (alpha==0) {
								data[ofs+1]=0;
								data[ofs+2]=0;
								data[ofs]=0;
							}
						}
					}
				}
			}
			// Closes the caller's stream.
			in.close();

			// Walks 4-byte pixels, comparing the first three bytes, unsigned, with
			// transparent[0..2], so the array needs at least three entries.
			if (transparent!=null) {
				for (int i=0;i<data.length;i+=4) {
					boolean match=true;
					for (int c=0;c<3;c++) {
						if ((data[i+c]&0xFF)!=transparent[c]) {
							match=false;
						}
					}

					if (match) {
						data[i+3]=0;
					}
				}
			}

			// After put, the position sits at the end. The absolute get and put calls below leave
			// it there, and flip then sets limit to data.length and position to 0.
			ByteBuffer imageBuffer=BufferUtils.createByteBuffer(data.length);
			imageBuffer.put(data);

			int formatFactor=imageType/8;

			if (height<texHeight-1) {
				int topOffset=(texHeight-1)*(texWidth*formatFactor);
				int bottomOffset=(height-1)*(texWidth*formatFactor);

				for (int i=0;i<(texWidth*formatFactor);i++) {
					imageBuffer.put(topOffset+i,imageBuffer.get(i));
					imageBuffer.put(bottomOffset+(texWidth*formatFactor)+i,imageBuffer.get((texWidth*formatFactor)+i));
				}
			}

			if (width<texWidth-1) {
				for (int y=0;y<texHeight;y++) {
					for (int i=0;i<formatFactor;i++) {
						imageBuffer.put(((y+1)*(texWidth*formatFactor))-formatFactor+i,imageBuffer.get(y*(texWidth*formatFactor)+i));
						imageBuffer.put(y*(texWidth*formatFactor)+width*formatFactor+i,imageBuffer.get(y*(texWidth*formatFactor)+((width-1)*formatFactor)+i));
					}
				}
			}

			imageBuffer.flip();
			return imageBuffer;
		} catch (Throwable e) {
			// Any Throwable, including a checked IOException, propagates as-is without wrapping,
			// and the return type only satisfies the compiler.
			throw sneakyRethrow(e);
		}
	}

	private short swapShort(short value) {
		int b1=value&0xFF;
		int b2=(value>>8)&0xFF;

		return (short)(b1<<8|b2<<0);
	}

	private static int bufferSize(int texWidth,int texHeight,int bytesPerPixel) throws IOException {
		// The product is computed in long to avoid int overflow. Example: 65536x65536x4 exceeds
		// Integer.MAX_VALUE and throws.
		long size=(long)texWidth*texHeight*bytesPerPixel;
		if (size>Integer.MAX_VALUE) {
			throw new IOException("TGA image too large: "+texWidth+"x"+texHeight);
		}
		return (int)size;
	}

	/**
	 * Returns the smallest power of two at least number, never below 2. Examples: 0 gives 2, 64
	 * gives 64, 65 gives 128.
	 */
	private int nextPowerOfTwo(int number) {
		int result=2;
		while (result<number) {
			result*=2;
		}
		return result;
	}

	private int width;
	private int height;
	private int texWidth;
	private int texHeight;
	private short imageType;

	@Override
	public int getImageType() {
		return imageType;
	}

	@Override
	public int getTexHeight() {
		return texHeight;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getTexWidth() {
		return texWidth;
	}

	@Override
	public void setLinearFilter(boolean linear) {
	}

	@Override
	public ByteBuffer load(InputStream in, boolean flipped, int[] transparent) {
		// forceAlpha is false, so 24-bit sources stay three bytes per pixel unless transparent is
		// given.
		return loadImage(in,flipped,false,transparent);
	}

	@Override
	public ByteBuffer getByteBuffer() {
		throw new RuntimeException(LoaderStrings.strings[~0x78c5 & ~0x3195 & (0x23a6 & 0x23ea)]);
	}

	@Override
	public ByteBuffer load(InputStream in) {
		// Defaults to flipped=true with no transparent colour.
		return load(in,true,null);
	}

	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable e) throws T {
		throw (T)e;
	}

}
