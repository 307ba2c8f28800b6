package unnamed;

import java.util.List;

/**
 * 항목의 B, C, D 값 각각의 최소/최대를 계산하는 데이터셋
 */
public class EntryRange extends ChartDataSet<RangeEntry> {

	/**
	 * Like yMin and yMax, these are reseeded in computeMinMax from the start entry's C value.
	 * They start at 0.
	 */
	protected float maxValue;
	protected float minValue;

	/**
	 * 최대 값 비교에 사용할 C 값 읽기
	 */
	private float readCValue(RangeEntry entry) {
		return entry.getSecondaryValue();
	}

	/**
	 * 최소 값 비교에 사용할 C 값 읽기
	 */
	private float readCValueForMin(RangeEntry entry) {
		return entry.getSecondaryValue();

	}

	/**
	 * 최대 값 비교에 사용할 B 값 읽기
	 */
	private float readBValue(RangeEntry entry) {
		return entry.getMainValue();
	}

	/**
	 * 최소 값 비교에 사용할 B 값 읽기
	 */
	private float readBValueForMin(RangeEntry entry) {
		return entry.getMainValue();
	}

	public float getMaxValue() {
		return maxValue;
	}

	public float getMinValue() {
		return minValue;
	}

	@Override
	protected void computeMinMax(int startX, int endX) {

		// An empty list leaves every min and max from before unchanged.
		if(entries.size() == 0) return;

		List<RangeEntry> vals = getEntries();

		// indices 구하기
		if(endX == 0)
			endX = entries.size()-1;

		// endX is inclusive. 0 has already been widened to the last index, e.g. 5 entries scan
		// 0..4, so a range of only index 0 cannot be requested.
		lastStart = startX;
		lastEnd = endX;
		// Seeded from the start entry's B value, so the loop compares against a real value, not 0.
		yMin = readBValueForMin(vals.get(startX));
		yMax = readBValue(vals.get(startX));
		minValue = readCValueForMin(vals.get(startX));
		maxValue = readCValue(vals.get(startX));

		// 시작~끝 범위내에서 가장 작은 값과 큰 값 구하기
		for(int i = startX; i <= endX; i++) {

			// 비교할 값 구하기
			RangeEntry e = vals.get(i);
			// 가장 작은 값 B 구하기
			float beLowestValue = readBValueForMin(e);
			// 가장 큰 값 B 구하기
			float beHighestValue = readBValue(e);

			// 비교하여 가장 작은 값보다 작으면 기억.
			if(beLowestValue < yMin) {
				yMin = beLowestValue;
			}

			// 비교하여 가장 큰 값보다 크면 기억
			if(beHighestValue > yMax) {
				yMax = beHighestValue;
			}

			// 가장 작은 값 C 구하기
			float cLowestValue = readCValueForMin(e);
			// 가장 큰 값 C 구하기
			float cHighestValue = readCValue(e);

			// 비교하여 가장 작은 값보다 작으면 기억.
			if(cLowestValue < minValue) {
				minValue = cLowestValue;
			}

			// 비교하여 가장 큰 값보다 크면 기억
			if(cHighestValue > maxValue) {
				maxValue = cHighestValue;
			}

			// D 값 구하기
			float maxDuration = readDValue(e);
			// 비교하여 가장 큰 값보다 크면 기억
			if(maxDuration > maxOther) {
				// Unlike the C values, maxOther is never reset here, so it only grows across calls.
				maxOther = maxDuration;
			}
		}
	}

	// D 값 최대값
	protected float maxOther;

	public float getExtraValue() {
		return extraValue;
	}

	public float getMaxOther() {
		return maxOther;
	}

	/**
	 * Not assigned anywhere in this class.
	 */
	private float extraValue;

	/**
	 * D 값 읽기
	 */
	private float readDValue(RangeEntry entry) {
		return entry.getExtraValue();
	}

	protected EntryRange() {
		super(null, null);
	}
}
