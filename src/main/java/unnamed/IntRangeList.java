/*
 * A growable list of IntRange values kept in an array that is replaced on each add. Membership is
 * the union of all the ranges and is tested by a linear scan.
 */
package unnamed;

public class IntRangeList {
	
	private IntRange[] rangs=new IntRange[0];

	public int size() {
		return rangs.length;
	}
	
	public void add(IntRange r){
		rangs=(IntRange[])DisplayManager.appendElement(rangs, r);
	}
	
	public boolean contains(int value){
		for (int i = 0; i < rangs.length; i++) {
			// Returns at the first range that covers the value; overlapping or duplicate ranges
			// are allowed. An empty list yields false.
			if(rangs[i].contains(value)){
				return true;
			}
		}
		return false;
	}

	public IntRange get(int index) {
		return rangs[index];
	}
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder();
		sb.append(Strings2.strings[0xfd6 & 0x1d9]);
		for (int i = 0; i < rangs.length; i++) {
			IntRange r = rangs[i];
			// The fixed in-between string is written before every range except the first, so n
			// ranges get n-1 of them.
			if(i>0){
				sb.append(Strings2.strings[0x10d6 & 0x22d3]);
			}
			sb.append(r.toString());
		}
		sb.append(Strings2.strings[0x203 & 0x4507]);
		return sb.toString();
	}

}
