/*
 * Decodes Code 128–family linear barcodes, and optionally Codablock F stacked rows, from a byte
 * bitmap. The public decodeCandidates finds candidate regions, filters them and groups them, then
 * decodes each group in parallel. Each group goes through up to eight coarse-to-fine passes, with
 * optional bar tracing and pattern enumeration, and the best result is kept. When Codablock F is
 * requested, the groups are also decoded as separate rows, and the row results are combined and
 * merged with the single-line results. The fields scaleX, scaleY, pendingContext and the inherited
 * sourcePattern are mutable scan settings that scanRows reads, so callers set them before scanning
 * and restore them afterwards. The parallel tasks give every worker its own copy() of the decoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.hashing.ArrayHasher;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.CharHelper;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;

class LinearBarcodeDecoder extends StartStopDecoder {
   /**
    * When non-null, scanRows searches with this alternate profile, and its result replaces any
    * result from sourcePattern.
    */
   protected ScanProfile pendingContext=null;
   /**
    * Lower and upper ratio bounds that scanRows passes to findPatterns when sourcePattern is set;
    * several methods overwrite them and then reset them to the min/max ratio.
    */
   protected float scaleX,scaleY;
   
   /**
    * Many methods cast this result to Code128Parameters, so an override must keep returning that
    * type.
    */
   protected DecodeParams getParams() { return Code128Parameters.INSTANCE; }
   
   /**
    * Returns null when neither sourcePattern nor pendingContext is set. When both are set, the
    * sourcePattern search runs but its list is discarded.
    */
   public List<Region> scanRows(List<BitMatrixUtil.Run> runs)
   {
     List<Region> list=null;
     if ( null!=sourcePattern )
       list=PatternDecoder.findPatterns(runs, sourcePattern.profile, 1, scaleX, scaleY, getParams().getThreshold());
     if ( null!=pendingContext )
     {
       Code128Parameters params=(Code128Parameters)getParams(); 
       // The alternate profile uses its own ratio bounds from the parameters, not scaleX and
       // scaleY.
       list=PatternDecoder.findPatterns(runs, pendingContext, 1, params.getAltMinRatio(), params.getAltMaxRatio(), getParams().getThreshold());
     }
     return list;
   }
   
   /**
    * Column scanning ignores the mutable scan fields: it always uses the base pattern, the min/max
    * ratio and a threshold of 0.
    */
   public List<Region> scanColumns(List<BitMatrixUtil.Run> runs)
   { return PatternDecoder.findPatterns(runs, getParams().basePattern.profile, 1, getParams().getMinRatio(), getParams().getMaxRatio(), 0f); }   
   
   /**
    * Runs the whole pipeline over the region list. It polls the termination check between stages
    * so that a long analysis can stop at each boundary.
    */
   public List<RecognizedBarcode> decodeCandidates(List<Region> list, ByteBitmap bmp, 
       BaseDecodeType type, DecodeOptions options, ScanOptions settings)
   {
     List<RecognizedBarcode> output=new ArrayList<RecognizedBarcode>();
     List<SymbolDecoder> filters=createDecoders(type);
     // These settings must be in place before buildCandidates, which receives this decoder and so
     // sees the base pattern and the min/max ratio bounds.
     scaleX=getParams().getMinRatio(); scaleY=getParams().getMaxRatio();
     sourcePattern=getParams().basePattern;
     options.analysisSettings.checkTerminated(true);
     list=RegionFilter.filterByRatioAndLength(list, 0.94f, 0.98f);
     options.analysisSettings.checkTerminated(true);
     List<RegionGroup> groups=buildCandidates(list, bmp, this, settings, options.analysisSettings); 
     options.analysisSettings.checkTerminated(true);
     groups=RegionFilter.filterByExtent(groups, 0.94f, 0.98f); 
     options.analysisSettings.checkTerminated(true);
     // The filter receives the opposite of the parameters' inverted flag.
     groups=RegionFilter.runScanFilteredDefault(groups, bmp, !getParams().isInverted(), 
         getParams().getQuietZone(), options.analysisSettings); 
     boolean combined=isCodablockEnabled(type);
     // The stop patterns of the rows of a Codablock F lie a separator apart and form one group,
     // so the groups are split into rows.
     if ( combined )
       groups=RegionGrouper.splitRows(groups, 1.0f, bmp, options.analysisSettings);
     options.analysisSettings.checkTerminated(true);
     // Decodes every group through the per-group decodeCandidates, with one decoder copy per
     // worker.
     ParallelFilterTask parallel = new ParallelFilterTask(this, groups, bmp, type, options, settings, filters);
     output=parallel.collect();
     options.analysisSettings.checkTerminated(true);
     if ( combined )
     {
       // Row decoding for Codablock F works on a copy of the options with checksum validation
       // forced to DEFAULT, so the caller's setting is not changed.
       DecodeOptions rsOptions=new DecodeOptions(options);
       rsOptions.checksumValidation=ChecksumValidation.DEFAULT;
       List<RecognizedBarcode> levelSet=new ArrayList<RecognizedBarcode>();
       options.analysisSettings.checkTerminated(true);
       // ParallelRecognizer decodes each group with decodeSplit, which treats it as a stack of
       // rows.
       ParallelRecognizer recognizer=new ParallelRecognizer(this, groups, bmp, type, rsOptions, settings);
       List<RecognizedBarcode> localList=recognizer.collectResults();
       levelSet.addAll(localList);
       options.analysisSettings.checkTerminated(true);
       // When checksum validation is on, single-line results with checksum level exactly 3 are
       // added to the row set, unless the same symbol sequence already came from row decoding.
       if ( ChecksumValidation.OFF!=options.checksumValidation )
       {
         options.analysisSettings.checkTerminated(true);
         List<RecognizedBarcode> level3=keepLevelThree(output);
         options.analysisSettings.checkTerminated(true);
         level3=removeDuplicates(level3, localList);
         levelSet.addAll(level3);
       }
       options.analysisSettings.checkTerminated(true);
       List<RecognizedBarcode> codablockList=
           CodablockFTranslator.decode(levelSet, rsOptions);
       options.analysisSettings.checkTerminated(true);
       List<RecognizedBarcode> merged=new ArrayList<RecognizedBarcode>();
       merged.addAll(codablockList);
       merged.addAll(output);
       // CodablockFilter keeps only the Codablock F results if there are any; otherwise the merged
       // list passes through unchanged.
       codablockList=BarcodeFilter.filter(merged, new CodablockFilter(), options.analysisSettings);
       output=new ArrayList<RecognizedBarcode>();
       output.addAll(codablockList);
     }
     options.analysisSettings.checkTerminated(true);
     output=filterResults(output, settings);
     options.analysisSettings.checkTerminated(true);
     return output;
   }
   
   protected List<RecognizedBarcode> filterResults(List<RecognizedBarcode> list, ScanOptions settings)
   {
     // discard candidates based on obvious criteria
     List<RecognizedBarcode> localList=new ArrayList<RecognizedBarcode>();
     // Trace of a drop: text "A-1" has 2 of 3 characters passing the letter/digit test (0.667 <
     // 0.7). With checksumLevel 2 and averageQuality 0.7, no condition of the first gate holds. A
     // one-character text skips the share test, which also avoids dividing by zero on empty text.
     for ( int ptr=0; ptr<list.size(); ptr++ )
     {
       RecognizedBarcode item=list.get(ptr);
       // An item is kept when it has checksum level 3, or when it passes both the narrow-width
       // test and the letter/digit share test. An averageQuality of 0.75, for example, passes the
       // first gate but then still needs wide > narrow or a 0.74 width.
       if ( (3<=item.checksumLevel)||!(0.76>item.averageQuality)||
           ((2<=item.text.length())&&!(0.7>(double)countLetters(item.text)/item.text.length())) )
         if ( (3<=item.checksumLevel)||!(0.74>item.averageQuality)||
             !(item.averageQuality<item.minQuality) )
           localList.add(item);
     }
     return localList;
   }   
   
   /**
    * Decodes one group by calling decodeLine with passes 1 to 7 and stopping at the first result
    * with checksumLevel above 1. Pass 8 and an indexed decode may add more candidates. One
    * candidate is then chosen by length, and it can be swapped for a checked result or for the
    * pass-1 guess when their qualities are close.
    */
   protected List<RecognizedBarcode> decodeCandidates(RegionGroup group, ByteBitmap bmp, 
       BaseDecodeType type, DecodeOptions options, ScanOptions settings, List<SymbolDecoder> filters)
   {
     List<RecognizedBarcode> output=new ArrayList<RecognizedBarcode>();
     Code128Parameters params=(Code128Parameters)getParams(); 
     List<RecognizedBarcode> candidates=new ArrayList<RecognizedBarcode>();
     List<RecognizedBarcode> list=new ArrayList<RecognizedBarcode>();
     List<RecognizedBarcode> list2=new ArrayList<RecognizedBarcode>();
     RecognizedBarcode roughGuess=null;
     scaleX=params.getMinRatio(); scaleY=params.getMaxRatio();
     // Passes run from coarse to fine. The first result with checksumLevel above 1 stops the
     // loop, and pass 1's result is kept as a fallback guess.
     int[] passes=new int[] { 1, 2, 3, 4, 5, 6, 7 };
     boolean isEntry=true, isExit=true;
     for ( int ptr=0; ptr<passes.length; ptr++ )
     {
       options.analysisSettings.checkTerminated(true);
       RecognizedBarcode localSet=decodeLine(group, bmp, type, 
           options, settings, passes[ptr], filters, isEntry, isExit);
       if ( null!=localSet )
       {
         if ( 1==passes[ptr] )
           roughGuess=new RecognizedBarcode(localSet);
         // candidates holds every result; list holds those at level 1 or below, and list2 holds
         // those above level 1.
         candidates.add(localSet);
         if ( 1<localSet.checksumLevel )
         {
           list2.add(localSet);
           break;
         }
         list.add(localSet);
       }
     }
     boolean isRectangular=true;
     double localInt=CandidateSelector.maxNarrowWidth(list2, 0f);
     // A checked result whose maximum narrow width is at least 0.85 skips both the extra pass 8
     // and the extended search below.
     if ( 0.85<=localInt )
       isRectangular=false;
     options.analysisSettings.checkTerminated(true);
     if ( isRectangular )
     {
       // Pass 8 runs with the alternate minimum ratio; scaleX is restored afterwards so that later
       // calls see the normal minimum ratio.
       scaleX=params.getAltMinRatio();
       if ( 2.0>group.extent )
       {
         options.analysisSettings.checkTerminated(true);
         RecognizedBarcode localSet=decodeLine(group, bmp, type, options, 
             settings, 8, filters, isEntry, isExit);
         if ( null!=localSet )
         {
           candidates.add(localSet);
           if ( 1>=localSet.checksumLevel )
             list.add(localSet);
           else
             list2.add(localSet);
         }
       }
       scaleX=params.getMinRatio();
     }
     options.analysisSettings.checkTerminated(true);
     // The extended search runs only when enabled, for groups with an angle of at least 0.8 and at
     // least 10 regions.
     if ( (isRectangular)&&(settings.extendedSearch) )
       if ( (0.8<=group.angle)&&(10<=group.regions.size()) )
       {
         RecognizedBarcode localSet=decodeAtIndex(group, bmp, type, options, 
             settings, passes[0], filters);
         if ( null!=localSet )
         {
           list.add(localSet);
           candidates.add(localSet);
         }
       }
     // With no candidate at all, an empty list is returned.
     if ( 0>=candidates.size() )
       return output;
     RecognizedBarcode localSet=CandidateSelector.selectRowByLength(candidates);
     // Example: an unchecked choice with averageQuality 0.82 is replaced by a checked one of the
     // same symbol count with 0.81, because 0.81 − 0.82 = −0.01 is above −0.02 and 0.81 is above
     // 0.8.
     if ( (1>=localSet.checksumLevel)&&(0<list2.size()) )
     {
       RecognizedBarcode localSet2=CandidateSelector.selectRowByLength(list2);
       if ( (localSet2.symbols.length==localSet.symbols.length)&&
           (-0.02<(localSet2.averageQuality-localSet.averageQuality))&&
           (0.8<localSet2.averageQuality) )
         localSet=localSet2;
     }
     // Example: a pass-1 guess with minQuality 0.78 and averageQuality 0.82 beats a choice with
     // 0.80 and 0.83, because the differences −0.02 and −0.01 are within −0.03 and −0.02 and both
     // guess values pass their floors.
     if ( (null!=roughGuess)&&(roughGuess.symbols.length==localSet.symbols.length)&&
         (-0.03f<(roughGuess.minQuality-localSet.minQuality))&&
         (-0.02<(roughGuess.averageQuality-localSet.averageQuality))&&
         (0.75<roughGuess.minQuality)&&(0.8<roughGuess.averageQuality) )
       localSet=roughGuess;
     output.add(localSet);
     return output;
   }

   /**
    * Traces the bars of the group, enumerates up to 2048 symbol sequences with segment
    * alternatives included, decodes them all and keeps one entry. The result is marked
    * checksumLevel 1, so in the per-group selection it counts as unchecked.
    */
   protected RecognizedBarcode decodeAtIndex(RegionGroup group, ByteBitmap bmp, 
       BaseDecodeType type, DecodeOptions options, ScanOptions settings, 
       int pass, List<SymbolDecoder> filters)
   {
     RecognizedBarcode item=null;
     options.analysisSettings.checkTerminated(true);
     List<RegionGroup> list=traceBars(group, bmp, pass, 
         options.analysisSettings);
     if ( null==list )
       return null;
     CandidateSelector.ResultValidator localObj=createAnalyzer();
     List<CandidateSelector.DecodeResult> patterns=
       enumeratePatterns(list, localObj, 2048, true);
     if ( 0<patterns.size() )
     {
       List<SymbolDecoder.DecodeResult> candidates=decodeAllSegments(patterns, 
           filters, type, options);
       SymbolDecoder.DecodeResult localSet=CandidateSelector.selectEntry(candidates);
       if ( null!=localSet )
       {
         item=new RecognizedBarcode(localSet);
         DecodeUtils.fillResult(item, list);
         item.checksumLevel=1;
       }
     }
     return item;
   }
   
   /**
    * Builds symbol sequences for every combination of alternatives of the paired groups.
    * collectCandidateIndices lists those alternatives; if their product exceeds maxRecords,
    * segment alternatives are dropped. If the product still exceeds maxRecords, nothing is
    * returned. A product of 0 means either no paired groups or a group with no alternatives, and
    * all patterns are then decoded directly.
    */
   protected List<CandidateSelector.DecodeResult> enumeratePatterns(List<RegionGroup> list, 
       CandidateSelector.ResultValidator scaler, int maxRecords, boolean normSegments)
   {
     List<CandidateSelector.DecodeResult> output=new ArrayList<CandidateSelector.DecodeResult>();
     List<RegionGroup> patterns=RegionGroup.copyAll(list);
     List<Pair<Integer, List<Integer>>> values=collectCandidateIndices(patterns, normSegments);
     if ( maxRecords<countCombinations(values) )
       values=collectCandidateIndices(patterns, false);
     int quota=countCombinations(values);
     if ( maxRecords<quota )
       return output;
     else if ( 0>=quota )
     {
       output.addAll(CandidateSelector.decodeAll(patterns, maxRecords, null, scaler));
       return output;
     }
     // The paired groups lose their segments here. The pass fields set below then
     // decide which alternative each group stands for in a combination.
     for ( int ptr=0; ptr<values.size(); ptr++ )
       patterns.get(values.get(ptr).first).segments=new ArrayList<>();
     // The record budget is shared between combinations. Example: maxRecords 2048 with
     // alternatives of sizes 2, 3 and 2 gives 12 combinations and round(170.67) = 171 records
     // each.
     quota=(int)Math.max(Math.round((double)maxRecords/quota), 1);
     int[] indices=new int[values.size()];
     CandidateSelector.ValueMapper mapper=new PatternIndexConverter();
     boolean hasMore=true;
     // Odometer walk over the index array: the first index changes fastest, e.g. [0,0,0], [1,0,0],
     // [0,1,0], [1,1,0]…; it stops after the last index wraps around.
     while ( hasMore )
     {
       for ( int ptr=0; ptr<values.size(); ptr++ )
         patterns.get(values.get(ptr).first).pass=values.get(ptr).second.get(indices[ptr]);
       List<CandidateSelector.DecodeResult> localList=
           CandidateSelector.decodeAllWithMapper(patterns, quota, null, scaler, mapper);
       output.addAll(localList);
       int loc=0;
       hasMore=true;
       // advance to the next index combination, stop after the last one
       while ( true )
       {
         indices[loc]++; 
         if ( indices[loc]<values.get(loc).second.size() )
           break;
         indices[loc++]=0;
         if ( indices.length<=loc )
         {
           hasMore=false;
           break;
         }
       }
     }
     return output;
   }
   
   /**
    * Product of the alternative counts, e.g. sizes 2 and 3 give 6. An empty list gives 0, not 1,
    * so that case means there is nothing to combine.
    */
   protected int countCombinations(List<Pair<Integer, List<Integer>>> list)
   {
     if ( 0>=list.size() )
       return 0;
     int integer=1;
     for ( int ptr=0; ptr<list.size(); ptr++ )
       integer *= list.get(ptr).second.size();
     return integer;
   }
     
   /**
    * For each group whose pass is at or above the paired pass start, it records the group's index
    * with the alternatives stored in altProfile under that pass. With normSegments, it also adds
    * the alternatives for each segment's pass, skipping values already present and keeping the
    * order of first appearance. A group whose pass has no entry is still recorded, possibly with
    * an empty list.
    */
   protected List<Pair<Integer, List<Integer>>> collectCandidateIndices(List<RegionGroup> list, 
       boolean normSegments)
   {
     Code128Parameters params=(Code128Parameters)getParams(); 
     List<Pair<Integer, List<Integer>>> output=new ArrayList<Pair<Integer, List<Integer>>>();
     for ( int ptr=0; ptr<list.size(); ptr++ )
     {
       RegionGroup item= list.get(ptr);
       if ( params.getPairedPassStart()<=item.pass )
       {
         List<Integer> patIndices=new ArrayList<Integer>();
         List[] field={null};
         boolean fetched=params.altProfile.groups.tryGetValue(item.pass, field);
         List<Integer> localList=field[0];
         if ( fetched )
           patIndices.addAll(localList);
         if ( normSegments )
           for ( int i=0; i<item.segments.size(); i++ )
           {
             field[0]=localList;
             fetched=params.altProfile.groups.tryGetValue(Integer.valueOf(item.segments.get(i).pass), field);
             localList=field[0];
             if ( !fetched ) continue;
             for ( int i2=0; i2<localList.size(); i2++ )
               if ( 0>patIndices.indexOf(localList.get(i2)) )
                 patIndices.add(localList.get(i2));
           }
         output.add(new Pair<Integer, List<Integer>>(ptr, patIndices));
       }
     }
     return output;
   }
   
   /**
    * Walks outward from the input group one step at a time. At each step it tries the default
    * pattern and then the alternate profile with extendOne, picks one result as the next line and
    * adds it to the output. The walk ends when neither extends or when the spacing check on the
    * collected lines passes. The finally block restores the pattern, profile and scale fields
    * whether the method returns or throws, because scanRows reads them elsewhere.
    */
   protected List<RegionGroup> traceBars(RegionGroup input, ByteBitmap bmp, int pass, 
       TerminationCheck terminator)
   {
     List<RegionGroup> output=new ArrayList<RegionGroup>();
     try
     {
       Code128Parameters params=(Code128Parameters)getParams();    
       scaleX=params.getAltMinRatio(); scaleY=params.getTraceMaxRatio();
       boolean isInverted=getParams().isInverted();
       getParams().getScale(); 
       sourcePattern=getParams().pattern; 
       terminator.checkTerminated(true);
       RegionGroup currentLine=input;
       while ( null!=currentLine )
       {
         // Paired-pass lines swap the scales: paired scale for the default pattern and plain scale
         // for the alternate profile; other lines use plain scale and alternate scale.
         boolean isReversed=(params.getPairedPassStart()<=currentLine.pass);
         sourcePattern=getParams().pattern; pendingContext=null; // use default pattern
         RegionGroup nextLine=extendOne(currentLine, bmp, this, pass, isInverted, 
             isReversed?params.getPairedScale():params.getScale(), true, params.getThreshold(), terminator);
         sourcePattern=null; pendingContext=params.altProfile;
         RegionGroup localGrp=extendOne(currentLine, bmp, this, pass, isInverted, 
             isReversed?params.getScale():params.getAltScale(), true, params.getThreshold(), terminator);
         if ( null!=localGrp )
         {
           // For example, extents of 10 and 12 give an extent change of 0.2. An alternate result
           // that drifts by at least the max deviation is dropped.
           double extentChange=Math.abs(localGrp.extent-input.extent)/input.extent;
           if ( params.getMaxExtentDeviation()<=extentChange )
             localGrp=null;
         }
         if ( (null!=nextLine)&&(null!=localGrp) )
         {
           double angle=localGrp.angle-nextLine.angle;
           double len=(double)localGrp.regions.size()/nextLine.regions.size();
           // When the alternate pass has a pair whose matching half equals the default pass, the
           // same check inside expandPair succeeds, so the alternate line is split into its two
           // passes.
           if ( matchesPattern(nextLine.pass, localGrp.pass, isInverted) )
           {
             if ( (params.getLengthRatioThreshold()<len)&&(nextLine.angle<=localGrp.angle) )
             {
               currentLine=localGrp;
               output=concatLists(output, expandPair(nextLine.pass, localGrp, isInverted), !isInverted);
             }
             else
             {
               currentLine=nextLine;
               output=insertEdge(output, currentLine, !isInverted);
             }
           }
           else if ( (params.getAngleGainThreshold()<angle)||((params.getLengthRatioThreshold()<len)&&(nextLine.angle<=localGrp.angle)) )
           {
             currentLine=localGrp;
             output=insertEdge(output, currentLine, !isInverted);
           }
           else
           {
             currentLine=nextLine;
             output=insertEdge(output, currentLine, !isInverted);
           }
         }
         else
         {
           currentLine=null;
           if ( null!=nextLine )
             currentLine=nextLine;
           if ( null!=localGrp )
             currentLine=localGrp;
           output=insertEdge(output, currentLine, !isInverted);
         }
         if ( RegionFilter.isSpacingValid(10, output) )
           break;
       }
       // The traced lines are added with !isInverted, while the starting group is added with
       // isInverted.
       output=insertEdge(output, input, isInverted);
     }
     finally
     {
       sourcePattern=getParams().pattern; pendingContext=null;
       scaleX=getParams().getMinRatio(); scaleY=getParams().getMaxRatio();
     }
     return output;
   }
   
   /**
    * Splits a paired group into two copies with cleared segments, whose passes are the two halves
    * of the altProfile pair. The matching half is the second one normally and the first one when
    * inverted. Returns null if the pass has no entry or no pair matches.
    */
   protected List<RegionGroup> expandPair(int pass, RegionGroup input, boolean isInverted)
   {
     List<RegionGroup> output=new ArrayList<RegionGroup>();
     Code128Parameters params=(Code128Parameters)getParams(); 
     List[] field={null};
     boolean fetched=params.altProfile.groups.tryGetValue(input.pass, field);
     List<Integer> localList=field[0];
     if ( !fetched )
       return null;
     Pair<Integer, Integer> coordinate=null;
     for ( int ptr=0; ptr<localList.size(); ptr++ )
     {
       Pair<Integer, Integer> localObj=
           ScanSequenceBase.toCoordinates(localList.get(ptr), params.getPairWidth(), params.getPairOffset());
       int item=localObj.second;
       if ( isInverted )
         item=localObj.first;
       if ( item==pass )
       {
         coordinate=localObj;
         break;
       }
     }
     if ( null==coordinate )
       return null;
     RegionGroup localList2=new RegionGroup(input);
     localList2.segments.clear();
     localList2.pass=coordinate.first; 
     output.add(localList2);
     localList2=new RegionGroup(input);
     localList2.segments.clear();
     localList2.pass=coordinate.second; 
     output.add(localList2);
     return output;
   }
   
   /**
    * True when an altProfile pair stored under pass2 has pass1 as its second half, or as its first
    * half when inverted; an unknown pass2 gives false.
    */
   protected boolean matchesPattern(int pass1, int pass2, boolean isInverted)
   {
     Code128Parameters params=(Code128Parameters)getParams(); 
     List[] field={null};
     boolean fetched=params.altProfile.groups.tryGetValue(Integer.valueOf(pass2), field);
     List<Integer> localList=field[0];
     if ( !fetched )
       return false;
     for ( int ptr=0; ptr<localList.size(); ptr++ )
     {
       Pair<Integer, Integer> coordinate=
           ScanSequenceBase.toCoordinates(localList.get(ptr), params.getPairWidth(), params.getPairOffset());
       int item=coordinate.second;
       if ( isInverted )
         item=coordinate.first;
       if ( item==pass1 )
         return true;
     }
     return false;
   }

   /**
    * Counts the characters that CharHelper.isLetterOrDigit accepts; filterResults divides this by
    * the text length.
    */
   protected int countLetters(String input)
   {
     int count=0;
     for ( int ptr=0; ptr<input.length(); ptr++ )
       if ( CharHelper.isLetterOrDigit(input.charAt(ptr)) )
         count++;
     return count;
   }
   
   /**
    * Keeps only results whose checksum level is exactly 3, unlike filterResults, which accepts 3
    * or more.
    */
   protected List<RecognizedBarcode> keepLevelThree(List<RecognizedBarcode> list)
   {
     List<RecognizedBarcode> output=new ArrayList<RecognizedBarcode>();
     for ( int ptr=0; ptr<list.size(); ptr++ )
     {
       RecognizedBarcode item=list.get(ptr);
       if ( 3==item.checksumLevel )
         output.add(item);
     }
     return output;
   }

   /**
    * Removes from list every result whose symbol array equals one in filter. Filter results are
    * bucketed by array hash, and arraysEqual settles hash collisions. Duplicates within list
    * itself are all kept, in their original order.
    */
   protected List<RecognizedBarcode> removeDuplicates(List<RecognizedBarcode> list, 
       List<RecognizedBarcode> filter)
   {
     List<RecognizedBarcode> output=new ArrayList<RecognizedBarcode>();
     List[] field={null};
     Dictionary<Long, List<RecognizedBarcode>> nonDuplicates=new Dictionary<Long, List<RecognizedBarcode>>();
     for ( int ptr=0; ptr<filter.size(); ptr++ )
     {
       RecognizedBarcode localSet=filter.get(ptr);
       long localInt=ArrayHasher.hash(localSet.symbols);
       boolean fetched=nonDuplicates.tryGetValue(localInt, field);
       List<RecognizedBarcode> list2=field[0];
       if (!fetched)
       {
         list2=new ArrayList<RecognizedBarcode>();
         nonDuplicates.add(localInt, list2);
       }
       list2.add(localSet);
     }
     for ( int ptr=0; ptr<list.size(); ptr++ )
     {
       RecognizedBarcode localSet=list.get(ptr);
       long localInt=ArrayHasher.hash(localSet.symbols);
       boolean isDuplicate=false;
       boolean fetched=nonDuplicates.tryGetValue(localInt, field);
       List<RecognizedBarcode> list2=field[0];
       if ( fetched )
         for ( int i2=0; i2<list2.size(); i2++ )
           if ( DecodeUtils.arraysEqual(localSet.symbols, list2.get(i2).symbols) )
           {
             isDuplicate=true;
             break;
           }
       if ( !isDuplicate )
         output.add(localSet);
     }
     return output;
   }
   
   /**
    * Decodes a group as a stack of rows. The group must be within range of 8, and the rows are
    * extended with pass 2 and ratios from 2 to 8. At least two lines are needed, including the
    * starter. The lines are decoded with passes 1 and 2 and with the plain Code128Decoder only.
    */
   protected List<RecognizedBarcode> decodeSplit(RegionGroup starter, ByteBitmap bmp, 
       BaseDecodeType type, DecodeOptions options, ScanOptions settings)
   {
     ArrayList<RecognizedBarcode> output=new ArrayList<RecognizedBarcode>();
     float min=2f, max=8f;
     int[] passes=new int[] { 1, 2 };
     List<SymbolDecoder> filters=new ArrayList<SymbolDecoder>();
     filters.add(new Code128Decoder());
     if ( !RegionFilter.isWithinRange(starter, max, max) )
       return output;
     options.analysisSettings.checkTerminated(true);
     sourcePattern=getParams().pattern; // use default pattern
     List<RegionGroup> list=
       insertEdge(extendChain(starter, bmp, this, 2, getParams().isInverted(), min, 
         max, true, null, -1, getParams().getScale(), options.analysisSettings), starter, getParams().isInverted());
     if ( list.size()<=1 )
       return output;
     options.analysisSettings.checkTerminated(true);
     LinearWorker worker=new LinearWorker(this, list, bmp, type, 
         options, settings, filters, passes, false, false);
     List<RecognizedBarcode> localList=worker.collect();
     options.analysisSettings.checkTerminated(true);
     return localList;
   }   
   
   protected boolean isCodablockEnabled(BaseDecodeType type)
   { return type.containsAny(DecodeType.CODABLOCK_F); }
   
   protected CandidateSelector.SizeFilter createScaler()
   { return new StartStopValidator(); }   
   
   protected CandidateSelector.ResultValidator createAnalyzer()
   { return new SequenceValidator(); }
   
   /**
    * Code128Decoder always comes first; the other decoders are added only when their decode type
    * is requested, and EAN-14, SCC-14 and SSCC-18 also bring in the GS1-128 reader.
    */
   protected List<SymbolDecoder> createDecoders(
       BaseDecodeType type)
   {
     List<SymbolDecoder> output=new ArrayList<SymbolDecoder>();
     output.add(new Code128Decoder());
     if ( type.containsAny(DecodeType.GS_1_CODE_128,DecodeType.SCC_14, 
         DecodeType.SSCC_18, DecodeType.EAN_14) )
       output.add(new Gs1128Reader());
     if ( type.containsAny(DecodeType.EAN_14) )
       output.add(new Ean14Processor());
     if ( type.containsAny(DecodeType.SCC_14) )
       output.add(new Scc14Decoder());
     if ( type.containsAny(DecodeType.SSCC_18) )
       output.add(new Sscc18Decoder());
     if ( type.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL) )
       output.add(new AustralianPostParcelReader());
     if ( type.containsAny(DecodeType.SWISS_POST_PARCEL) )
       output.add(new SwissPostDecoder());
     return output;
   }      
   
   public boolean supports(BaseDecodeType type) {
     return type.containsAny(DecodeType.CODE_128,DecodeType.GS_1_CODE_128,DecodeType.SCC_14, DecodeType.EAN_14, 
         DecodeType.SSCC_18, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL, 
         DecodeType.CODABLOCK_F);
   }
   
   /**
    * Returns 5.0 when the default pattern or the alternate profile is active, and 1.0 for the base
    * pattern or when neither is set.
    */
   public double getWidthFactor()
   {
     if ( sourcePattern==getParams().basePattern )
       return 1.0;
     else  if ( sourcePattern==getParams().pattern )
       return 5.0;
     else if ( pendingContext==((Code128Parameters)getParams()).altProfile )
       return 5.0;
     return 1.0;
   }
   
   public double getDefaultFactor() 
   { return 1.0; }
   
   /**
    * The parallel tasks call this so that each worker changes only its own scan fields.
    */
   public Decoder copy()
   { return new LinearBarcodeDecoder(this); }

   public LinearBarcodeDecoder(DecodeOptions options, ScanOptions settings)
   { super(options, settings); }
   
   public LinearBarcodeDecoder(LinearBarcodeDecoder source)
   {
     super(source);
     pendingContext=source.pendingContext;
     scaleX=source.scaleX; scaleY=source.scaleY;
   }   
   
   /**
    * Maps candidate positions to symbol values. A position below the pair offset stays as it is;
    * one at or above it is converted to a coordinate pair and contributes both values, e.g. [104,
    * p, 106] becomes [104, a, b, 106]. A pair position that converts to null contributes nothing.
    */
   protected static class PatternIndexConverter implements CandidateSelector.ValueMapper
   {
     public Integer[] map(ScanCandidate[] list)
     {
       // Reads the static instance directly, which is the same object that getParams returns in
       // this class.
       Code128Parameters params=Code128Parameters.INSTANCE; 
       List<Integer> result=new ArrayList<Integer>();
       for ( int ptr=0; ptr<list.length; ptr++ )
       {
         int val=list[ptr].position;
         if ( params.getPairOffset()<=val )
         {
           Pair<Integer, Integer> coordinate=
               ScanSequenceBase.toCoordinates(val, params.getPairWidth(), params.getPairOffset());
           if ( null!=coordinate )
           {
             result.add(coordinate.first);
             result.add(coordinate.second);             
           }
         }
         else
           result.add(val);
       }
       return result.toArray(new Integer[0]);
     }
   }
   
   /**
    * Runs decodeSplit over the groups in parallel. Worker i handles groups i, i+count, i+2·count
    * and so on, collecting into a local list. Taking the decoder copy and merging results both
    * lock item.state. A terminated worker returns without merging its partial list.
    */
   protected static class ParallelRecognizer extends LineDecoderBase.DecodeTaskBase
   {
     public List<RecognizedBarcode> results=new ArrayList<RecognizedBarcode>();
     
     public ParallelRecognizer(LineDecoderBase obj, List<RegionGroup> list, 
         ByteBitmap bmp, BaseDecodeType type, 
         DecodeOptions options, ScanOptions settings)
     { super(obj, list, bmp, type, options, settings); }
           
     public List<RecognizedBarcode> collectResults()
     {
       // Results are reset on every call, so a task can be collected again without carrying over
       // earlier results.
       results=new ArrayList<RecognizedBarcode>();
       if ( 0>=lines.size() )
         return results;
       int lineCount=lineCount();
       ParallelExecutor.defaultInstance.runParallel(lineCount, this);
       return results;
     }

     public void execute(WorkItem item)
     {
       if ( options.analysisSettings.checkTerminated(false) ) return;
       LinearBarcodeDecoder lineDecoder;
       synchronized(item.state)
       { lineDecoder=(LinearBarcodeDecoder)owner.copy(); }
       List<RecognizedBarcode> list=new ArrayList<RecognizedBarcode>();
       for ( int ptr=item.index; ptr<lines.size(); ptr+=item.count )
       {
         if ( options.analysisSettings.checkTerminated(false) ) return;
         list.addAll(lineDecoder.decodeSplit(lines.get(ptr), 
             image, type, options, settings));
       }
       if ( options.analysisSettings.checkTerminated(false) ) return;
       synchronized(item.state)
       { results.addAll(list); }              
     }     
   }
   
   /**
    * Parallel per-group decoding with the same stride and locking scheme as ParallelRecognizer.
    * Each worker also takes its own copy of the symbol decoder list, copied from the list the
    * constructor copied.
    */
   protected static class ParallelFilterTask extends LineDecoderBase.ParallelDecodeTask
   {
     protected List<SymbolDecoder> filters;
     
     public ParallelFilterTask(LineDecoderBase obj, List<RegionGroup> lines, 
         ByteBitmap bmp, BaseDecodeType type, 
         DecodeOptions options, ScanOptions settings, List<SymbolDecoder> filters)
     { 
       super(obj, lines, bmp, type, options, settings);
       this.filters=SymbolDecoder.copyList(filters);
     }
     
     public void execute(WorkItem item)
     {
       if ( options.analysisSettings.checkTerminated(false) ) return;
       LinearBarcodeDecoder lineDecoder;
       List<SymbolDecoder> filters;
       synchronized(item.state)
       {
         lineDecoder=(LinearBarcodeDecoder)owner.copy();
         filters=SymbolDecoder.copyList(this.filters);
       }
       List<RecognizedBarcode> list=new ArrayList<RecognizedBarcode>();
       for ( int ptr=item.index; ptr<lines.size(); ptr+=item.count )
       {
         if ( options.analysisSettings.checkTerminated(false) ) return;
         list.addAll(lineDecoder.decodeCandidates(lines.get(ptr), 
             image, type, options, settings, filters));
       }
       if ( options.analysisSettings.checkTerminated(false) ) return;
       synchronized(item.state)
       {
         collected.addAll(list);
       }
     }
   }
   
   /**
    * Accepts a sequence of at least 4 values whose first value is 103, 104 or 105, whose last
    * value is 106, and whose other values are at most 102. For example, [104, 33, 50, 106] passes,
    * while [104, 106] fails on size alone.
    */
   protected static class StartStopValidator implements CandidateSelector.SizeFilter
   {
     public boolean accept(int value, int ptr, int size)
     {
       boolean valid;
       
       if ( 4>size ) 
         return false;
       
       valid=true;
       if ( 0==ptr ) 
       { // start of pattern
         if ( (103!=value)&&(104!=value)&&(105!=value) ) 
         valid=false; 
       }
       else if ( (size-1==ptr) )
       { // end of pattern
         if ( 106!=value ) 
           valid=false;
       }
       else  if ( 102<value ) 
         valid=false;
       return valid;
     }
   }    
   
   /**
    * Accepts a value sequence exactly when a fresh Code128Decoder reports that it can decode it.
    */
   protected static class SequenceValidator implements CandidateSelector.ResultValidator
   {
     public Code128Decoder validator;

     public boolean validate(Integer[] values)
     { return validator.canDecode(values); }
     
     public SequenceValidator()
     { validator=new Code128Decoder(); }
   }   
   
   /**
    * If any result has the Codablock F type, only those results are returned; otherwise the input
    * list is returned unchanged.
    */
   protected static class CodablockFilter implements BarcodeFilter.ResultProcessor 
   {
     public List<RecognizedBarcode> process(List<RecognizedBarcode> results)
     {
       List<RecognizedBarcode> list1=new ArrayList<RecognizedBarcode>();
       for ( int ptr=0; ptr<results.size(); ptr++ )
         if ( (results.get(ptr)).type.containsAny(DecodeType.CODABLOCK_F) )
           list1.add(results.get(ptr));
       if ( 0<list1.size() )
         return list1;
       return results;
     }
   }    
}
