package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* 정수 목록에 대한 다양한 통계 데이터를 계산합니다.
 
*/
public class IntStats {
	/**
	 * Orders pairs by their value field in ascending order, not by count.
	 */
	protected static class FrequencyComparator implements Comparator {
		public final int compareFrequency(Pair<Integer, Integer> a, Pair<Integer, Integer> b) {
			return BigIntegerConverter.compare(a.first, b.first);
		}
		
		@Override
		public int compare(Object a, Object b) {
			return compareFrequency((Pair)a, (Pair)b);
		}
	}

	/**
	 * 정렬된 목록을 만듭니다.
	 * @param values 목록의 값
	 */
	public static List<Integer> expandSorted(List<Integer> values) {
		List<Pair<Integer, Integer>> numbersFreq = countFrequencies(values);
		Collections.sort(numbersFreq, new FrequencyComparator());

		List<Integer> result = new ArrayList<Integer>(values.size());
		for (int i = 0; i < numbersFreq.size(); i++){
			Pair<Integer, Integer> pair = numbersFreq.get(i);
			for (int j = 0; j < pair.second; j++){
				result.add(pair.first);
			}
		}
		return result;
	}

	/**
	 * 중간값을 반환합니다.
	 * 값 목록의 중간에 있는 지점
	 * @param values 목록의 값
	 */
	public static int median(List<Integer> values) {
		List<Pair<Integer, Integer>> numbersFreq = countFrequencies(values);
		Collections.sort(numbersFreq, new FrequencyComparator());

		// The target is the 1-based rank (size+1)/2. For example, 5 values give rank 3, which is the
		// middle value, and 4 values give rank 2, the lower of the two middle values.
		int median = (values.size() + 1) / 2;

		int processed = 0;
		for (int i = 0; i < numbersFreq.size(); i++){
			Pair<Integer, Integer> pair = numbersFreq.get(i);

			processed += pair.second;
			// Counts add up in ascending value order, so the first value whose total reaches the
			// rank is the answer.
			if (median <= processed){
				return pair.first;
			}
		}
		// Reached only when values is empty, so numbersFreq is empty too and get(0) throws
		// IndexOutOfBoundsException.
		return numbersFreq.get(0).first;
	}

	/**
	 * 지정된 백분위수(0에서 1까지)에 해당하는 값을 반환합니다.
	 * @param values 목록의 값
	 * @param percentile 값 지정(백분위수)
	 */
	public static int percentile(List<Integer> values, double percentile) {
		List<Pair<Integer, Integer>> numbersFreq = countFrequencies(values);
		Collections.sort(numbersFreq, new FrequencyComparator());

		// Index rounds half up and is clamped to 0 to size. For example, 10 values at 0.25 give 3,
		// so the third smallest value is returned. A target of 0 returns the smallest value.
		int index = (int)(values.size() * percentile + 0.5);
		int target = MathUtils.min(values.size(), MathUtils.max(0, index));

		int processed = 0;
		for (int i = 0; i < numbersFreq.size(); i++){
			Pair<Integer, Integer> pair = numbersFreq.get(i);

			processed += pair.second;
			if (target <= processed){
				return pair.first;
			}
		}
		return numbersFreq.get(0).first;
	}

	/**
	 * 가장 빈번한 값을 반환합니다.
	 * @param values 목록의 값
	 */
	public static int mode(List<Integer> values) {
		List<Pair<Integer, Integer>> numbersFreq = countFrequencies(values);
		// An empty list throws here. Ties keep the value seen first in the input, because only a
		// strictly larger count replaces max.
		Pair<Integer, Integer> max = numbersFreq.get(0);
		for (int i = 0; i < numbersFreq.size(); i++){
			Pair<Integer, Integer> pair = numbersFreq.get(i);

			if (max.second < pair.second){
				max = pair;
			}
		}
		return max.first;
	}

	/**
	 * Pairs come out in order of first appearance. The dictionary only finds the existing pair so
	 * its count can be raised in place.
	 */
	protected static List<Pair<Integer, Integer>> countFrequencies(List<Integer> values) {
		List<Pair<Integer, Integer>> numbersFreq = new ArrayList<Pair<Integer, Integer>>();

		Dictionary<Integer, Pair<Integer, Integer>> numFreqPair = new Dictionary<Integer, Pair<Integer, Integer>>();
		for (int i = 0; i < values.size(); i++){
			int value = values.get(i);
			
			Pair[] lookup = new Pair[] { null };
			boolean isNew = !numFreqPair.tryGetValue(Integer.valueOf(value), lookup);
			Pair pair = lookup[0];
			if (isNew){
				pair = new Pair(value, 0);
				numbersFreq.add(pair);
				numFreqPair.put(Integer.valueOf(value), pair);
			}
			
			pair.second = (Integer)pair.second + 1;
		}
		return numbersFreq;
	}
}
