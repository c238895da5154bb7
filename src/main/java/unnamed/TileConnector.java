package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class TileConnector {

	// правила, сгруппированные по индексу из blockRefs (поиск по индексу из RenderState)
	private static ResourceConfig[][] rulesFirst = null;

	// кэш квадов с заменённым спрайтом, по индексу спрайта
	private static Map[] transformCache = null;

	// правила, сгруппированные по индексу спрайта
	private static ResourceConfig[][] rulesSecond = null;

	// блок, обозначающий пустоту
	public static final BlockState airBlock = ObjectRegistry.air.getDefaultState();

	// есть ли спрайты, которые встречаются и среди commandRefs, и среди fieldRefs правил
	private static boolean hasOverlaps = false;

	// спрайт, подставляемый для PaneBlock, если соседний блок по стороне квада такой же
	private static AtlasSprite fallbackTile = null;

	/**
	 * добавляет rule файл в список по индексу каждого спрайта из commandRefs
	 * @param resourceConfig rule файл
	 * @param bfeList списки rule файлов по индексу спрайта
	 */
	private static void indexRoutes(ResourceConfig resourceConfig, List<List<ResourceConfig>> bfeList) {
		if(resourceConfig.commandRefs != null) {
			for(int i1 = 0; i1 < resourceConfig.commandRefs.length; ++i1) {
				AtlasSprite textureAtlasSprite = resourceConfig.commandRefs[i1];

				if(!(textureAtlasSprite instanceof AtlasSprite)) {
					// то ворнинг
					DisplayManager.logWarning(StringTable.strings[507] + textureAtlasSprite + StringTable.strings[508] + textureAtlasSprite.getName());
				}
				 else {
					// индекс спрайта
					int bli = (textureAtlasSprite).getBoundFrame();

					// если индекс спрайта отрицательный
					if(bli < 0) {
						// то ворнинг
						DisplayManager.logWarning(StringTable.strings[509] + bli + StringTable.strings[510] + textureAtlasSprite.getName());
					} else {addByIndex(resourceConfig, bfeList, bli);}

				}

			}

		}

	}

	/**
	 * загружает все rule файлы из пакета ресурсов
	 */
	public static void loadRuleFiles(SpriteAtlas textureMap, ResourcePack2 resourcePack1) {
		// пути rule файлов, найденных в пакете ресурсов
		String[] ruleFiles = ResourceLister.listResourcesAt(resourcePack1, StringTable.strings[503], StringTable.strings[504], listRulePaths());

		// сортировка списка
		Arrays.sort(ruleFiles);

		// списки rule файлов по индексу спрайта
		List<List<ResourceConfig>> ruleFilesFirstList = copyRuleTable(TileConnector.rulesSecond);

		// списки rule файлов по индексу из blockRefs
		List<List<ResourceConfig>> ruleFilesSecondList = copyRuleTable(TileConnector.rulesFirst);

		// для каждого rule файла
		for(int i = 0; i < ruleFiles.length; ++i) {
			// путь к текущему rule файлу
			String rulePath = ruleFiles[i];

			// A failure in one file is logged and the loop moves on. Rules indexed from earlier
			// files stay in the lists.
			try {
				// попытка открыть rule файл
				InputStream inputStream = resourcePack1.getResource(new ResourceLocation(rulePath));

				// если данный ресурс не существует
				if(inputStream == null) {
					// то ворнинг
					DisplayManager.logWarning(StringTable.strings[505] + rulePath);
				} else {
					Properties properties1 = new Properties();

					// загрузка свойств из данного rule файла
					properties1.load(inputStream);

					// rule файл
					ResourceConfig ruleFile = new ResourceConfig(properties1, rulePath);

					// если загруженный rule файл корректен
					if(ruleFile.validate(rulePath)) {
						// Runs before both indexing calls, which read the rule's commandRefs and
						// blockRefs.
						ruleFile.resolve(textureMap);
						// индексация по спрайтам
						indexRoutes(ruleFile, ruleFilesFirstList);
						// индексация по blockRefs
						addAllIndices(ruleFile, ruleFilesSecondList);
					}

				}

			} catch(FileNotFoundException fileNotFoundException1) {
				// то ворнинг и продолжить
				DisplayManager.logWarning(StringTable.strings[505] + rulePath);
			} catch(Exception exception) {
				exception.printStackTrace();
			}

		}

		// The names cross over here. The list built from blockRefs becomes rulesFirst, and the
		// sprite-indexed list becomes rulesSecond, which is how findReplacement reads them.
		TileConnector.rulesFirst = toRuleArrays(ruleFilesSecondList);
		TileConnector.rulesSecond = toRuleArrays(ruleFilesFirstList);
		// Recomputed after every pack over all rules collected so far, because each call starts
		// from the tables the previous call left.
		TileConnector.hasOverlaps = hasRuleOverlap();
		DisplayManager.logMessage(StringTable.strings[506] + TileConnector.hasOverlaps);
	}

	/**
	 * пересчитывает текстурные координаты квада со старого спрайта на новый
	 * @param bakedQuad квад
	 * @param textureAtlasSprite новый спрайт
	 * @return новый квад с новым спрайтом
	 */
	private static BakedQuad rotateQuad(BakedQuad bakedQuad, AtlasSprite textureAtlasSprite) {
		// массив вершин (копия)
		int[] vertexData = bakedQuad.getVertexData().clone();

		// исходный спрайт квада
		AtlasSprite textureAtlasSpriteOld = bakedQuad.getSprite();

		// по вершинам
		for(int k = 0; k < 4; ++k) {
			// трансформация вершины
			transformVertex(vertexData, k, textureAtlasSpriteOld, textureAtlasSprite);
		}

		// Tint index and face carry over unchanged; only the texture coordinates and the sprite
		// change.
		return new BakedQuad(vertexData, bakedQuad.getTintIndex(), bakedQuad.getFace(), textureAtlasSprite);
	}

	private static ResourceConfig[][] toRuleArrays(List<List<ResourceConfig>> ruleFilesList) {
		ResourceConfig[][] resourceConfigs = new ResourceConfig[ruleFilesList.size()][];

		for(int i = 0; i < ruleFilesList.size(); ++i) {
			List<ResourceConfig> ruleFiles = ruleFilesList.get(i);

			// Null slots stay null so array positions keep matching sprite and block indices.
			if(ruleFiles != null) {
				resourceConfigs[i] = ruleFiles.toArray(new ResourceConfig[0]);
			}

		}

		return resourceConfigs;
	}

	/**
	 * Derives an axis from the whole meta value: 3 gives 2, 4 gives 1, and anything else gives 0.
	 * These are the same axis numbers decodeRotation returns.
	 */
	private static int remapLegacyFacing(int parInt1) {
		switch(parInt1) {
			case 3:
				return 2;

			case 4:
				return 1;

			default:
				return 0;
		}
	}

	/**
	 * дополнительные пути для поиска rule файлов
	 * @return массив путей
	 */
	private static String[] listRulePaths() {
		List<String> rulePaths = new ArrayList<>();

		String pathPrefix = StringTable.strings[512];

		if(DisplayManager.isResourceFromRoot(new ResourceLocation(StringTable.strings[513]))) {
			rulePaths.add(pathPrefix + StringTable.strings[514]);
			rulePaths.add(pathPrefix + StringTable.strings[515]);
		}

		if(DisplayManager.isResourceFromRoot(new ResourceLocation(StringTable.strings[516]))) {
			rulePaths.add(pathPrefix + StringTable.strings[517]);
		}

		if(DisplayManager.isResourceFromRoot(new ResourceLocation(StringTable.strings[518]))) {
			rulePaths.add(pathPrefix + StringTable.strings[519]);
		}

		String[] names = {StringTable.strings[520], StringTable.strings[521], StringTable.strings[522], StringTable.strings[523],
				StringTable.strings[524], StringTable.strings[525], StringTable.strings[526], StringTable.strings[527],
				StringTable.strings[528], StringTable.strings[529], StringTable.strings[530], StringTable.strings[531],
				StringTable.strings[532], StringTable.strings[533], StringTable.strings[534], StringTable.strings[535]};

		for(int i = 0; i < names.length; ++i) {
			String name = names[i];

			if(DisplayManager.isResourceFromRoot(new ResourceLocation(StringTable.strings[536] + name + Strings2.strings[322]))) {
				// Each name found adds two paths that also carry its position i in the names
				// array.
				rulePaths.add(pathPrefix + i + StringTable.strings[537] + name + StringTable.strings[538] + name + StringTable.strings[504]);
				rulePaths.add(pathPrefix + i + StringTable.strings[537] + name + StringTable.strings[539] + name + StringTable.strings[504]);
			}

		}

		return rulePaths.toArray(new String[0]);
	}

	private static AtlasSprite pickTileByCoords(ResourceConfig resourceConfig, Vec3i pos, int sideIndex) {
		// если у правила один спрайт
		if(resourceConfig.fieldRefs.length == 1) {
			// то вернуть единственный спрайт из списка
			return resourceConfig.fieldRefs[0];
		}

		// координаты блока
		int xCoord = pos.getX();
		int yCoord = pos.getY();
		int zCoord = pos.getZ();

		// u
		int i = 0;

		// v
		int j = 0;

		switch(sideIndex) {
			// если сторона Down или Up
			case 0:
			case 1:
				// u координата берётся X блока, а v координата берётся Z блока
				i = xCoord;
				j = zCoord;
				break;

			case 2:
				// u координата берётся -X блока, а v координата берётся -Y блока
				i = -xCoord - 1;
				j = -yCoord;
				break;

			case 3:
				// u координата берётся X блока, а v координата берётся -Y блока
				i = xCoord;
				j = -yCoord;
				break;

			case 4:
				// u координата берётся Z блока, а v координата берётся -Y блока
				i = zCoord;
				j = -yCoord;
				break;

			case 5:
				// u координата берётся -Z блока, а v координата берётся -Y блока
				i = -zCoord - 1;
				j = -yCoord;
		}

		// Java's % keeps the sign of the dividend, so negative results are shifted back into
		// range. With rowCount 3, X = -4 gives -1, which becomes 2.
		i %= resourceConfig.rowCount;
		j %= resourceConfig.columnCount;

		if(i < 0) {
			i += resourceConfig.rowCount;
		}

		if(j < 0) {
			j += resourceConfig.columnCount;
		}

		// Row-major index with rowCount as the row width. With rowCount 3, i 2 and j 1, k is 5.
		// fieldRefs must hold at least rowCount times columnCount sprites.
		int k = j * resourceConfig.rowCount + i;
		return resourceConfig.fieldRefs[k];
	}

	/**
	 * ось поворота по битам 2-3 метаданных
	 * @param meta метадата блока
	 * @return 2 при значении битов 1, 1 при значении 2, иначе 0
	 */
	private static int decodeRotation(int meta) {
		// Bits 2 and 3 hold the axis. Meta 6 gives 1 and returns 2; meta 9 gives 2 and returns 1.
		switch((meta & 12) >> 2) {
			case 1:
				return 2;

			case 2:
				return 1;

			default:
				return 0;
		}
	}

	/**
	 * проверяет, считается ли соседний блок совпадающим, в зависимости от типа совпадения правила
	 * @param resourceConfig rule файл
	 * @param world мир
	 * @param blockState блок, для которого идёт проверка
	 * @param sidePos позиция соседнего блока
	 * @param sideIndex индекс стороны
	 * @param sprite исходный спрайт квада
	 * @return true, если блоки идентичны; при типе 2 - если спрайт соседа на этой стороне тот же;
	 * при типе 3 - если getMaterial() у блоков совпадает
	 */
	private static boolean matchesNeighbor(ResourceConfig resourceConfig, WorldView world, BlockState blockState, Vec3i sidePos, int sideIndex, AtlasSprite sprite) {
		// блок в сторону
		BlockState blockState1 = world.getBlockStateAt(sidePos);

		// если блоки идентичны
		if(blockState == blockState1) {
			// Identical states match under every typeCode. Apart from this, any typeCode other
			// than 2 or 3 matches nothing.
			return true;
		}
		// если тип совпадения для правила равен 2
		else if(resourceConfig.typeCode == 2) {
			// если блока в сторону нет
			if(blockState1 == null) {
				return false;
			}

			// если на месте указанной позиции пустота
			if(blockState1 == TileConnector.airBlock) {
				return false;
			}

			// спрайт соседа на этой стороне
			AtlasSprite blockStateDefaultTile = lookupDefaultTile(world, sidePos, blockState1, sideIndex);

			// Compared by identity with the sprite being replaced. A neighbour whose model draws
			// that same sprite on this side counts as connected.
			if(blockStateDefaultTile == sprite) {
				return true;
			}

		}
		// если тип совпадения для правила равен 3
		else if(resourceConfig.typeCode == 3) {
			// если блока в сторону нет
			if(blockState1 == null) {
				return false;
			}

			// если на месте указанной позиции пустота
			if(blockState1 == TileConnector.airBlock) {
				return false;
			}

			if(blockState1.getBlock().getMaterial() == blockState.getBlock().getMaterial()) {
				return true;
			}

		}

		return false;
	}

	/**
	 * возвращает квад с заменённым спрайтом, кэшируя результат по индексу спрайта
	 * @param sprite новый спрайт
	 * @param bakedQuad исходный квад
	 * @return квад с новым спрайтом, либо исходный квад
	 */
	private static BakedQuad cachedTransform(AtlasSprite sprite, BakedQuad bakedQuad) {
		Map map;
		BakedQuad quad2;

		// Before reload builds the cache, quads come back unchanged.
		if(TileConnector.transformCache == null) {
			return bakedQuad;
		} else {
			// индекс спрайта
			int i3 = sprite.getBoundFrame();

			// Sprites with a negative or out-of-range index are not cached, and the original quad
			// is kept.
			if(i3 >= 0 && i3 < TileConnector.transformCache.length) {
				map = TileConnector.transformCache[i3];

				if(map == null) {
					// Keyed by quad identity, so two distinct quads with the same data get
					// separate cached copies.
					map = new IdentityHashMap<BakedQuad, BakedQuad>(1);
					TileConnector.transformCache[i3] = map;
				}

				// поиск ранее созданного квада
				quad2 = (BakedQuad)map.get(bakedQuad);

				// если квад ещё не создавался
				if(quad2 == null) {
					quad2 = rotateQuad(bakedQuad, sprite);
					map.put(bakedQuad, quad2);
				}

				return quad2;
			} else {
				return bakedQuad;
			}

		}

	}

	private static AtlasSprite resolveTile(ResourceConfig resourceConfig, WorldView world, BlockState blockState, Vec3i pos, int dirIndex, int sideIndex, AtlasSprite atlasSprite, int metadata) {
		AtlasSprite[] atlasSprites = resourceConfig.fieldRefs;

		AtlasSprite tile = resolveCross(resourceConfig, world, blockState, pos, dirIndex, sideIndex, atlasSprite, metadata);

		// если найден спрайт, отличный от исходного и от спрайта с индексом 3
		if(tile != null && tile != atlasSprite && tile != atlasSprites[3]) {
			// то вернуть полученный спрайт
			return tile;
		} else {
			// Results 0 to 2 of this pass shift to 4 to 6, so the two passes draw from separate
			// sprites. fieldRefs needs at least seven entries.
			tile = resolveAlternate(resourceConfig, world, blockState, pos, dirIndex, sideIndex, atlasSprite, metadata);
			// спрайты 0-2 заменяются на 4-6
			return tile == atlasSprites[0] ? atlasSprites[4] : (tile == atlasSprites[1] ? atlasSprites[5] : (tile == atlasSprites[2] ? atlasSprites[6] : tile));
		}

	}

	/**
	 * переносит u, v вершины с одного спрайта на другой
	 *
	 * @param indexData данные вершин
	 * @param vertexIndex индекс вершины
	 * @param tileToUpdate старый спрайт
	 * @param tileNew новый спрайт
	 */
	private static void transformVertex(int[] indexData, int vertexIndex, AtlasSprite tileToUpdate, AtlasSprite tileNew) {
		// Ints per vertex come from the array length: 28 ints give 7 per vertex, so vertex 2 has u
		// at index 18 and v at 19. u and v must sit at offsets 4 and 5 of each vertex.
		int pvf = indexData.length / 4;
		// индекс u в данной вершине
		int textureUIndex = pvf * vertexIndex + 4;

		// u в данной вершине
		float u = Float.intBitsToFloat(indexData[textureUIndex]);

		// индекс v в данной вершине
		int textureVIndex = textureUIndex + 1;

		// v в данной вершине
		float v = Float.intBitsToFloat(indexData[textureVIndex]);

		// u относительно старого спрайта
		double uo = tileToUpdate.inverseLerpU(u);

		// v относительно старого спрайта
		double vo = tileToUpdate.inverseLerpV(v);

		// u в пределах нового спрайта
		u = tileNew.lerpU(uo);

		// v в пределах нового спрайта
		v = tileNew.lerpV(vo);

		// The raw float bits go back into the copy made in rotateQuad, so the source quad's array
		// is left as it was.
		indexData[textureUIndex] = Float.floatToRawIntBits(u);

		indexData[textureVIndex] = Float.floatToRawIntBits(v);
	}

	private static Direction2 toSideConstant(int sideIndex) {
		switch(sideIndex) {
			case 0:
				return Direction2.DOWN;

			case 1:
			default:
				// Any value outside 0 to 5, including -1, falls back to UP.
				return Direction2.UP;

			case 2:
				return Direction2.NORTH;

			case 3:
				return Direction2.SOUTH;

			case 4:
				return Direction2.WEST;

			case 5:
				return Direction2.EAST;
		}
	}

	/**
	 * Synchronized on the class, so concurrent callers take turns. This is the only path that
	 * fills the transformCache maps.
	 */
	public static synchronized BakedQuad applyConnection(WorldView world, BlockState blocState, Vec3i pos, BakedQuad bakedQuad, RenderState renderState) {
		// спрайт квада
		AtlasSprite sprite = bakedQuad.getSprite();

		// если квад не имеет спрайта
		if(sprite == null) {
			// то вернуть первоначальный квад
			return bakedQuad;
		} else {
			Block block = blocState.getBlock();

			// сторона квада
			Direction2 direction = bakedQuad.getFace();

			if(block instanceof PaneBlock && sprite.getName().startsWith(StringTable.strings[501])) {
				// если блок в сторону квада такой же
				if(world.getBlockStateAt(pos.offsetOne(bakedQuad.getFace())) == blocState) {
					// For PaneBlock quads whose sprite name has the given prefix, fallbackTile is
					// used and no rules are consulted. This happens only when the neighbour across
					// this face has the identical state.
					return cachedTransform(fallbackTile, bakedQuad);
				}

			}

			// найденный спрайт, либо первоначальный
			AtlasSprite updatedSprite = findReplacementWithRetry(world, blocState, pos, direction, sprite, renderState);
			// если спрайт не изменился, то вернуть первоначальный квад
			return updatedSprite == sprite ? bakedQuad : cachedTransform(updatedSprite, bakedQuad);
		}

	}

	/**
	 * первый спрайт
	 * @param resourceConfig rule файл
	 * @return первый спрайт
	 */
	private static AtlasSprite defaultTile(ResourceConfig resourceConfig) {
		return resourceConfig.fieldRefs[0];
	}

	/**
	 * добавляет rule файл в список по переданному индексу, расширяя внешний список при необходимости
	 * @param resourceConfig rule файл
	 * @param bfeList списки rule файлов по индексу
	 * @param bli индекс
	 */
	private static void addByIndex(ResourceConfig resourceConfig, List<List<ResourceConfig>> bfeList, int bli) {
		// Pads with null slots up to the index. With size 2 and bli 5, four nulls are added for
		// slots 2 to 5, and slot 5 then gets its list.
		while(bli >= bfeList.size()) {
			bfeList.add((List<ResourceConfig>)null);
		}

		List<ResourceConfig> ruleFilesByIndex = bfeList.get(bli);

		// если для текущего индекса ещё нет списка
		if(ruleFilesByIndex == null) {
			ruleFilesByIndex = new ArrayList<>();
			bfeList.set(bli, ruleFilesByIndex);
		}

		ruleFilesByIndex.add(resourceConfig);
	}

	private static AtlasSprite resolveWithRule(ResourceConfig resourceConfig, WorldView world, AbstractState blocView, Vec3i pos, int sideIndex, AtlasSprite tile, RenderState renderState) {
		// ось поворота блока
		int entityRotation = 0;

		// метадата блока
		int blockMetaState = blocView.getStateId();

		// метадата для проверки по rule файлу
		int blockMetaState2 = blockMetaState;

		Block baseBlock = blocView.getBlock();

		if(baseBlock instanceof PlantBlock2) {
			entityRotation = decodeRotation(blockMetaState);

			// если макс значение мета, записанное в rule файле, меньше или равно 3
			if(resourceConfig.maxIndexValue() <= 3) {
				// Rules that list metas only up to 3 are checked against the low two bits. Meta 6,
				// for example, matches a rule for 2.
				blockMetaState2 = blockMetaState & 3;
			}

		}

		if(baseBlock instanceof FacingVariantBlock) {
			entityRotation = remapLegacyFacing(blockMetaState);

			// если макс значение мета, записанное в rule файле, меньше или равно 2
			if(resourceConfig.maxIndexValue() <= 2 && blockMetaState2 > 2) {
				// Metas above 2 are checked as 2 when the rule lists none higher. Meta 4, for
				// example, has axis 1 and matches a rule for 2.
				blockMetaState2 = 2;
			}

		}

		if(!resourceConfig.containsPair(blocView.getBlockId(), blockMetaState2)) {
			return null;
		} else if(sideIndex >= 0 && resourceConfig.mergedFlags != 63) {
			int realSideIndex = sideIndex;

			// поворот индекса стороны по оси блока
			if(entityRotation != 0) {
				realSideIndex = rotateIndex(sideIndex, entityRotation);
			}

			// если mergedFlags не содержит стороны с этим индексом
			if((1 << realSideIndex & resourceConfig.mergedFlags) == 0) {
				// Side bits follow sideIndex order. With axis 2, side 0 is tested as side 4, which
				// is bit 16.
				return null;
			}

		}

		// Y блока
		int blockPosY = pos.getY();

		// если Y вне пределов, записанных в rule файле
		if(blockPosY < resourceConfig.limit || blockPosY > resourceConfig.bufferSize) {
			// Both Y bounds are inclusive.
			return null;
		} else if(resourceConfig.options != null && !resourceConfig.containsOption(world.getBiome(pos))) {
			return null;
		} else {
			// Methods 2, 3, 6, 8 and 9 receive the axis; methods 1, 4, 5 and 7 ignore it.
			switch(resourceConfig.formatCode) {
				case 1:
					return computeCorners(resourceConfig, world, blocView, pos, sideIndex, tile, blockMetaState, renderState);

				case 2:
					return resolveAlternate(resourceConfig, world, blocView, pos, entityRotation, sideIndex, tile, blockMetaState);

				case 3:
					return resolveBlockedSide(resourceConfig, world, blocView, pos, entityRotation, sideIndex, tile, blockMetaState);

				case 4:
					return pickWeightedTile(resourceConfig, pos, sideIndex);

				case 5:
					return pickTileByCoords(resourceConfig, pos, sideIndex);

				case 6:
					return resolveCross(resourceConfig, world, blocView, pos, entityRotation, sideIndex, tile, blockMetaState);

				case 7:
					return defaultTile(resourceConfig);

				case 8:
					return resolveInverse(resourceConfig, world, blocView, pos, entityRotation, sideIndex, tile, blockMetaState);

				case 9:
					return resolveTile(resourceConfig, world, blocView, pos, entityRotation, sideIndex, tile, blockMetaState);

				// An unknown method gives null, so findReplacement moves on to the next rule.
				default:
					return null;
			}

		}

	}

	/**
	 * выбор спрайта по совпадающим соседям по краям и углам
	 */
	private static AtlasSprite computeCorners(ResourceConfig resourceConfig, WorldView world, BlockState blocState, Vec3i sidePos, int sideIndex, AtlasSprite tile, int metadata, RenderState renderState) {
		// This array comes from renderState and is reused between calls. Each side case below
		// writes all four entries before they are read.
		boolean[] connectedSide = renderState.getFlagArray();

		// соседи по краям, в зависимости от стороны
		switch(sideIndex) {
			case 0:
				connectedSide[0] = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, tile);
				connectedSide[1] = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, tile);
				connectedSide[2] = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, tile);
				connectedSide[3] = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, tile);
				break;

			case 1:
				connectedSide[0] = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, tile);
				connectedSide[1] = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, tile);
				connectedSide[2] = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, tile);
				connectedSide[3] = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, tile);
				break;

			case 2:
				connectedSide[0] = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, tile);
				connectedSide[1] = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, tile);
				connectedSide[2] = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, tile);
				connectedSide[3] = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, tile);
				break;

			case 3:
				connectedSide[0] = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, tile);
				connectedSide[1] = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, tile);
				connectedSide[2] = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, tile);
				connectedSide[3] = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, tile);
				break;

			case 4:
				connectedSide[0] = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, tile);
				connectedSide[1] = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, tile);
				connectedSide[2] = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, tile);
				connectedSide[3] = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, tile);
				break;

			case 5:
				connectedSide[0] = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, tile);
				connectedSide[1] = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, tile);
				connectedSide[2] = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, tile);
				connectedSide[3] = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, tile);
				break;

			default:
				break;
		}

		boolean spriteNorth = connectedSide[0];
		boolean spriteEast = connectedSide[1];
		boolean spriteSouth = connectedSide[2];
		boolean spriteWest = connectedSide[3];
		// индекс спрайта по комбинации совпавших краёв
		int i = 0;

		// Maps the four edge flags to a sprite index. No match leaves 0, only the first flag gives
		// 3, and all four give 26. fieldRefs must hold at least 47 sprites, because the corner
		// pass can reach index 46.
		if(spriteNorth & !spriteEast & !spriteSouth & !spriteWest) {
			i = 3;
		}
		else if(!spriteNorth & spriteEast & !spriteSouth & !spriteWest) {
			i = 1;
		}
		else if(!spriteNorth & !spriteEast & spriteSouth & !spriteWest) {
			i = 12;
		}
		else if(!spriteNorth & !spriteEast & !spriteSouth & spriteWest) {
			i = 36;
		}
		else if(spriteNorth & spriteEast & !spriteSouth & !spriteWest) {
			i = 2;
		}
		else if(!spriteNorth & !spriteEast & spriteSouth & spriteWest) {
			i = 24;
		}
		else if(spriteNorth & !spriteEast & spriteSouth & !spriteWest) {
			i = 15;
		}
		else if(spriteNorth & !spriteEast & !spriteSouth & spriteWest) {
			i = 39;
		}
		else if(!spriteNorth & spriteEast & spriteSouth & !spriteWest) {
			i = 13;
		}
		else if(!spriteNorth & spriteEast & !spriteSouth & spriteWest) {
			i = 37;
		}
		else if(!spriteNorth & spriteEast & spriteSouth & spriteWest) {
			i = 25;
		}
		else if(spriteNorth & !spriteEast & spriteSouth & spriteWest) {
			i = 27;
		}
		else if(spriteNorth & spriteEast & !spriteSouth & spriteWest) {
			i = 38;
		}
		else if(spriteNorth & spriteEast & spriteSouth & !spriteWest) {
			i = 14;
		}
		else if(spriteNorth & spriteEast & spriteSouth & spriteWest) {
			i = 26;
		}

		// The corner pass runs only when at least one edge matched and
		// DisplayManager.isSoftwareCursor() returns true. Otherwise the edge-only index is used.
		if(i == 0) {
			return resourceConfig.fieldRefs[i];
		} else if(!DisplayManager.isSoftwareCursor()) {
			return resourceConfig.fieldRefs[i];
		} else {
			// несовпадающие соседи по углам
			switch(sideIndex) {
				case 0:
					connectedSide[0] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().north(), sideIndex, tile);
					connectedSide[1] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().north(), sideIndex, tile);
					connectedSide[2] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().south(), sideIndex, tile);
					connectedSide[3] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().south(), sideIndex, tile);
					break;

				case 1:
					connectedSide[0] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().south(), sideIndex, tile);
					connectedSide[1] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().south(), sideIndex, tile);
					connectedSide[2] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().north(), sideIndex, tile);
					connectedSide[3] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().north(), sideIndex, tile);
					break;

				case 2:
					connectedSide[0] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().down(), sideIndex, tile);
					connectedSide[1] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().down(), sideIndex, tile);
					connectedSide[2] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().up(), sideIndex, tile);
					connectedSide[3] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().up(), sideIndex, tile);
					break;

				case 3:
					connectedSide[0] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().down(), sideIndex, tile);
					connectedSide[1] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().down(), sideIndex, tile);
					connectedSide[2] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.east().up(), sideIndex, tile);
					connectedSide[3] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.west().up(), sideIndex, tile);
					break;

				case 4:
					connectedSide[0] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.down().south(), sideIndex, tile);
					connectedSide[1] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.down().north(), sideIndex, tile);
					connectedSide[2] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.up().south(), sideIndex, tile);
					connectedSide[3] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.up().north(), sideIndex, tile);
					break;

				case 5:
					connectedSide[0] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.down().north(), sideIndex, tile);
					connectedSide[1] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.down().south(), sideIndex, tile);
					connectedSide[2] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.up().north(), sideIndex, tile);
					connectedSide[3] = !matchesNeighbor(resourceConfig, world, blocState, sidePos.up().south(), sideIndex, tile);
					break;

				default:
					break;
			}

			// уточнение индекса спрайта по углам
			if(i == 13 && connectedSide[0]) {
				i = 4;
			} else if(i == 15 && connectedSide[1]) {
				i = 5;
			} else if(i == 37 && connectedSide[2]) {
				i = 16;
			} else if(i == 39 && connectedSide[3]) {
				i = 17;
			} else if(i == 14 && connectedSide[0] && connectedSide[1]) {
				i = 7;
			} else if(i == 25 && connectedSide[0] && connectedSide[2]) {
				i = 6;
			} else if(i == 27 && connectedSide[3] && connectedSide[1]) {
				i = 19;
			} else if(i == 38 && connectedSide[3] && connectedSide[2]) {
				i = 18;
			} else if(i == 14 && !connectedSide[0] && connectedSide[1]) {
				i = 31;
			} else if(i == 25 && connectedSide[0]) {
				i = 30;
			} else if(i == 27 && !connectedSide[3] && connectedSide[1]) {
				i = 41;
			} else if(i == 38 && connectedSide[3]) {
				i = 40;
			} else if(i == 14 && connectedSide[0]) {
				i = 29;
			} else if(i == 25 && connectedSide[2]) {
				i = 28;
			} else if(i == 27 && connectedSide[3]) {
				i = 43;
			} else if(i == 38 && connectedSide[2]) {
				i = 42;
			} else if(i == 26 && connectedSide[0] && connectedSide[1] && connectedSide[2] && connectedSide[3]) {
				i = 46;
			} else if(i == 26 && !connectedSide[0] && connectedSide[1] && connectedSide[2] && connectedSide[3]) {
				i = 9;
			} else if(i == 26 && connectedSide[0] && !connectedSide[1] && connectedSide[2] && connectedSide[3]) {
				i = 21;
			} else if(i == 26 && connectedSide[0] && connectedSide[1] && !connectedSide[2] && connectedSide[3]) {
				i = 8;
			} else if(i == 26 && connectedSide[0] && connectedSide[1] && connectedSide[2]) {
				i = 20;
			} else if(i == 26 && connectedSide[0] && connectedSide[1]) {
				i = 11;
			} else if(i == 26 && !connectedSide[0] && !connectedSide[1] && connectedSide[2] && connectedSide[3]) {
				i = 22;
			} else if(i == 26 && !connectedSide[0] && connectedSide[1] && !connectedSide[2] && connectedSide[3]) {
				i = 23;
			} else if(i == 26 && connectedSide[0] && connectedSide[2]) {
				i = 10;
			} else if(i == 26 && connectedSide[0] && connectedSide[3]) {
				i = 34;
			} else if(i == 26 && !connectedSide[0] && connectedSide[1] && connectedSide[2]) {
				i = 35;
			} else if(i == 26 && connectedSide[0]) {
				i = 32;
			} else if(i == 26 && connectedSide[1]) {
				i = 33;
			} else if(i == 26 && connectedSide[2]) {
				i = 44;
			} else if(i == 26 && connectedSide[3]) {
				i = 45;
			}

			return resourceConfig.fieldRefs[i];
		}

	}

	private static AtlasSprite resolveInverse(ResourceConfig resourceConfig, WorldView world, BlockState blockState, Vec3i pos, int dirIndex, int sideIndex, AtlasSprite atlasSprite, int metadata) {
		AtlasSprite[] atlasSprites = resourceConfig.fieldRefs;
		AtlasSprite tile = resolveAlternate(resourceConfig, world, blockState, pos, dirIndex, sideIndex, atlasSprite, metadata);

		// если найден спрайт, отличный от исходного и от спрайта с индексом 3
		if(tile != null && tile != atlasSprite && tile != atlasSprites[3]) {
			// то вернуть полученный спрайт
			return tile;
		} else {
			// Same as resolveTile with the two passes swapped: resolveAlternate runs first, and
			// the resolveCross result is shifted.
			tile = resolveCross(resourceConfig, world, blockState, pos, dirIndex, sideIndex, atlasSprite, metadata);
			// спрайты 0-2 заменяются на 4-6
			return tile == atlasSprites[0] ? atlasSprites[4] : (tile == atlasSprites[1] ? atlasSprites[5] : (tile == atlasSprites[2] ? atlasSprites[6] : tile));
		}

	}

	/**
	 * The order DOWN, UP, NORTH, SOUTH, WEST, EAST is the bit order of mergedFlags and the case
	 * order in every resolve method. A null face gives -1.
	 */
	public static int sideIndex(Direction2 dir) {
		if(dir == null) {
			return -1;
		} else {
			switch(dir) {
				case DOWN:
					return 0;

				case UP:
					return 1;

				case NORTH:
					return 2;

				case SOUTH:
					return 3;

				case WEST:
					return 4;

				case EAST:
					return 5;

				default:
					return -1;
			}

		}

	}

	private static boolean hasRuleOverlap() {
		// все rule файлы
		List<ResourceConfig> allRuleFiles = new ArrayList<ResourceConfig>();

		// A rule can sit in both tables and under several indices. The sets below drop the
		// repeats.
		for(ResourceConfig[] ruleFile : rulesSecond) {
			if(ruleFile != null) {
				allRuleFiles.addAll(Arrays.asList(ruleFile));
			}

		}

		for(ResourceConfig[] ruleFile : rulesFirst) {
			if(ruleFile != null) {
				allRuleFiles.addAll(Arrays.asList(ruleFile));
			}

		}

		// массив всех rule файлов
		ResourceConfig[] allRuleFilesTable = allRuleFiles.toArray(new ResourceConfig[0]);

		// спрайты commandRefs всех rule файлов
		Set<AtlasSprite> commandRefs = new HashSet<>();
		// спрайты fieldRefs всех rule файлов
		Set<AtlasSprite> fieldRefs = new HashSet<>();

		for(ResourceConfig ruleFile : allRuleFilesTable) {
			if(ruleFile.commandRefs != null) {
				commandRefs.addAll(Arrays.asList(ruleFile.commandRefs));
			}

			if(ruleFile.fieldRefs != null) {
				fieldRefs.addAll(Arrays.asList(ruleFile.fieldRefs));
			}

		}

		// пересечение двух множеств
		commandRefs.retainAll(fieldRefs);
		// A non-empty intersection means one replacement can itself be replaced. This flag is what
		// turns on the retry loop in findReplacementWithRetry.
		return !commandRefs.isEmpty();
	}

	/**
	 * возвращает спрайт по хэшу позиции блока и стороны; при заданных весах выбор идёт по кумулятивным весам
	 * @param resourceConfig rule файл
	 * @param blockPos позиция блока
	 * @param sideIndex индекс стороны
	 * @return выбранный спрайт
	 */
	private static AtlasSprite pickWeightedTile(ResourceConfig resourceConfig, Vec3i blockPos, int sideIndex) {
		if(resourceConfig.fieldRefs.length == 1) {
			// то возвращает единственный спрайт из списка
			return resourceConfig.fieldRefs[0];
		}

		// хэш по позиции блока и стороне, округлённой до кратного accessFlags
		int hash = DisplayManager.hashWithSeed(blockPos, (sideIndex / resourceConfig.accessFlags) * resourceConfig.accessFlags) & Integer.MAX_VALUE;


		// The hash above rounds the side down to a multiple of accessFlags. With accessFlags 6,
		// sides 0 to 5 all hash as 0 and share one sprite; with 1, each side hashes separately.
		// accessFlags must not be zero.
		int j = 0;

		// если массив весов не null
		if(resourceConfig.weights != null) {
			// The hash had its sign bit cleared, so the remainder lies in 0 to totalWeight - 1.
			// totalWeight must not be zero.
			int hashRemain = hash % resourceConfig.totalWeight;
			// массив кумулятивных весов
			int[] cumulativeWeights = resourceConfig.cumulativeWeights;

			// первая позиция, кумулятивный вес которой больше остатка
			for(int k = 0; k < cumulativeWeights.length; ++k) {
				// Picks the first cumulative weight above the remainder. Weights 1 and 3 give
				// cumulative 1 and 4, total 4; remainder 0 picks sprite 0, and remainders 1 to 3
				// pick sprite 1. If no entry is above the remainder, j stays 0.
				if(hashRemain < cumulativeWeights[k]) {
					j = k;
					break;
				}

			}

		} else {j = hash % resourceConfig.fieldRefs.length;}

		return resourceConfig.fieldRefs[j];
	}

	private static AtlasSprite resolveBlockedSide(ResourceConfig resourceConfig, WorldView world, BlockState blockState, Vec3i pos, int dirIndex, int sideIndex, AtlasSprite atlasSprite, int metadata) {
		boolean blocked = false;
		// Tests only the neighbour above, to the south or to the east, for axis 0, 1 or 2. Any
		// other axis leaves blocked false and gives null.
		switch(dirIndex) {
			case 0:
				if(sideIndex != 1 && sideIndex != 0) {
					blocked = matchesNeighbor(resourceConfig, world, blockState, pos.up(), sideIndex, atlasSprite);
				} else {
					return null;
				}
				break;

			case 1:
				if(sideIndex != 3 && sideIndex != 2) {
					blocked = matchesNeighbor(resourceConfig, world, blockState, pos.south(), sideIndex, atlasSprite);
				} else {
					return null;
				}
				break;

			case 2:
				if(sideIndex != 5 && sideIndex != 4) {
					blocked = matchesNeighbor(resourceConfig, world, blockState, pos.east(), sideIndex, atlasSprite);
				} else {
					return null;
				}
				break;

			default:
				break;
		}

		// если сосед совпал, то первый спрайт, иначе null
		return blocked ? resourceConfig.fieldRefs[0] : null;
	}

	/**
	 * ищет замену спрайта: сначала в правилах по индексу спрайта (rulesSecond),
	 * затем, если checkOverlaps, в правилах по индексу из RenderState (rulesFirst)
	 * @param world мир
	 * @param blocState блок, у которого отрисовывается квад
	 * @param pos позиция блока
	 * @param side сторона
	 * @param atlasSprite исходный спрайт
	 * @param checkOverlaps искать ли также в rulesFirst
	 * @return найденный спрайт, либо исходный
	 */
	public static AtlasSprite findReplacement(WorldView world, BlockState blocState, Vec3i pos, Direction2 side, AtlasSprite atlasSprite, boolean checkOverlaps, RenderState renderState) {
		// Only AbstractState provides the block id and meta that the rules test. Any other state
		// keeps its sprite.
		if(!(blocState instanceof AbstractState)) {
			return atlasSprite;
		} else {
			AbstractState blocView = (AbstractState) blocState;

			// если коллекция rule файлов не null
			if(TileConnector.rulesSecond != null) {
				// индекс спрайта
				int bli = atlasSprite.getBoundFrame();

				// A negative frame index, or one past the table end, means no rule lists this
				// sprite.
				if(bli >= 0 && bli < TileConnector.rulesSecond.length) {
					ResourceConfig[] ruleFiles = TileConnector.rulesSecond[bli];

					// если этот массив rule файлов не null
					if(ruleFiles != null) {
						int sideIndex = sideIndex(side);
						// для каждого rule файла
						for(ResourceConfig ruleFile : ruleFiles) {
							if(ruleFile != null) {
								// This table is keyed by sprite only, so each rule is also checked
								// against the block id.
								if(ruleFile.containsIndex(blocView.getBlockId())) {
									AtlasSprite variedTile = resolveWithRule(ruleFile, world, blocView, pos, sideIndex, atlasSprite, renderState);

									// если спрайт найден
									if(variedTile != null) {
										return variedTile;
									}

								}

							}

						}

					}

				}

			}

			if(TileConnector.rulesFirst == null || !checkOverlaps) {
				return atlasSprite;
			} else {
				int bli = renderState.getIndex();

				if(bli >= 0 && bli < TileConnector.rulesFirst.length) {
					ResourceConfig[] ruleFiles = TileConnector.rulesFirst[bli];

					// если этот массив rule файлов не null
					if(ruleFiles != null) {
						int sideIndex = sideIndex(side);
						// для каждого rule файла
						for(ResourceConfig ruleFile : ruleFiles) {
							if(ruleFile != null) {
								// This table is keyed by renderState.getIndex(), so each rule is
								// also checked for the current sprite.
								if(ruleFile.containsRef(atlasSprite)) {
									AtlasSprite variedTile = resolveWithRule(ruleFile, world, blocView, pos, sideIndex, atlasSprite, renderState);

									// если спрайт найден
									if(variedTile != null) {
										return variedTile;
									}

								}

							}

						}

					}

				}

				return atlasSprite;
			}

		}

	}

	/**
	 * спрайт модели блока на переданной стороне; если квадов этой стороны нет,
	 * ищется среди общих квадов с той же стороной
	 * @param world мир
	 * @param pos позиция блока в мире
	 * @param side сторона
	 * @return спрайт, либо null
	 */
	private static AtlasSprite lookupDefaultTile(WorldView world, Vec3i pos, BlockState blocState, int side) {
		Block baseBlock = blocState.getBlock();
		// Uses the actual state so the model found is the one drawn at that position.
		blocState = baseBlock.getActualState(blocState, world, pos);

		WorldProvider2 blockFac = GameClient2.getInstance().getBlockRenderer().getBlockModels().getModel(blocState);

		if(blockFac == null) {
			return null;
		} else {
			Direction2 sideVal = toSideConstant(side);
			// квады переданной стороны
			List<BakedQuad> faceQuads = blockFac.getChunkEntries(sideVal);

			// The first quad of this side wins. The general quads are searched only when the side
			// list is empty; with no model at all, the result is null.
			if(faceQuads.size() > 0) {
				return faceQuads.get(0).getSprite();
			} else {
				for(BakedQuad quad2 : blockFac.getEntries()) {
					if(quad2.getFace() == sideVal) {
						return quad2.getSprite();
					}

				}

				return null;
			}

		}

	}

	public static void reload(SpriteAtlas textureMap2) {
		// The tables are cleared first because loadRuleFiles copies and extends whatever is
		// already there. Without this, a reload would keep the previous rules. While
		// transformCache is null, cachedTransform returns quads unchanged.
		rulesFirst = null;
		rulesSecond = null;
		transformCache = null;

		if(DisplayManager.isNotDebugMode()) {
			ResourcePack2[] resourcePacks = DisplayManager.getRenderers();

			// пакеты ресурсов в обратном порядке
			for(int i1 = resourcePacks.length - 1; i1 >= 0; --i1) {
				// Loading runs from the last pack to the first, so rules from later packs come
				// first in every list.
				loadRuleFiles(textureMap2, resourcePacks[i1]);
			}

			loadRuleFiles(textureMap2, DisplayManager.getRootSurface());

			fallbackTile = textureMap2.getOrCreateSprite(new ResourceLocation(StringTable.strings[502]));

			// One slot per sprite index plus one. cachedTransform skips any sprite whose index
			// falls outside this array.
			transformCache = new Map[textureMap2.getSpriteCount() + 1];

			// пустые таблицы не используются
			if(TileConnector.rulesFirst.length <= 0) {
				// loadRuleFiles has run at least once, for the root surface, so both tables are
				// non-null here. An empty table becomes null so lookups stop early.
				TileConnector.rulesFirst = null;
			}

			if(TileConnector.rulesSecond.length <= 0) {
				TileConnector.rulesSecond = null;
			}

		}

	}

	/**
	 * ищет замену спрайта; при пересечениях правил повторяет поиск по найденному спрайту до трёх раз
	 * @param world мир
	 * @param blocState блок, у которого отрисовывается квад
	 * @param pos позиция блока
	 * @param direction сторона
	 * @param atlasSprite исходный спрайт
	 * @return найденный спрайт, либо исходный
	 */
	private static AtlasSprite findReplacementWithRetry(WorldView world, BlockState blocState, Vec3i pos, Direction2 direction, AtlasSprite atlasSprite, RenderState renderState) {
		AtlasSprite atlasSpriteNew = findReplacement(world, blocState, pos, direction, atlasSprite, true, renderState);

		// When no sprite is both a rule source and a rule result, one pass gives the final sprite.
		if(!TileConnector.hasOverlaps) {
			return atlasSpriteNew;
		}
		// если новый спрайт идентичен первоначальному спрайту
		else if(atlasSpriteNew == atlasSprite) {
			return atlasSpriteNew;
		} else {
			int i1 = 0;
			AtlasSprite atlasSpriteOld;

			// пока спрайт меняется, но не более трёх раз
			do {
				// Caps the chain at three further lookups, so rules whose sprites lead back to
				// each other cannot loop. When the cap is hit, the latest sprite is returned.
				if(i1 >= 3) {
					return atlasSpriteNew;
				}

				atlasSpriteOld = atlasSpriteNew;
				// Retries pass false, so only the sprite-indexed table is read. The renderState
				// index lookup happens in the first pass only.
				atlasSpriteNew = findReplacement(world, blocState, pos, direction, atlasSpriteNew, false, renderState);
				++i1;
			} while(atlasSpriteNew != atlasSpriteOld);

			return atlasSpriteNew;
		}

	}

	private static AtlasSprite resolveCross(ResourceConfig resourceConfig, WorldView world, BlockState blockState, Vec3i pos, int dirIndex, int sideIndex, AtlasSprite atlasSprite, int metadata) {
		boolean first = false;
		boolean second = false;

		switch(dirIndex) {
			case 0:
				if(sideIndex != 1 && sideIndex != 0) {
					first = matchesNeighbor(resourceConfig, world, blockState, pos.down(), sideIndex, atlasSprite);
					second = matchesNeighbor(resourceConfig, world, blockState, pos.up(), sideIndex, atlasSprite);
				} else {
					return null;
				}
				break;

			case 1:
				if(sideIndex != 3 && sideIndex != 2) {
					first = matchesNeighbor(resourceConfig, world, blockState, pos.south(), sideIndex, atlasSprite);
					second = matchesNeighbor(resourceConfig, world, blockState, pos.north(), sideIndex, atlasSprite);
				} else {
					return null;
				}
				break;

			case 2:
				if(sideIndex != 5 && sideIndex != 4) {
					first = matchesNeighbor(resourceConfig, world, blockState, pos.west(), sideIndex, atlasSprite);
					second = matchesNeighbor(resourceConfig, world, blockState, pos.east(), sideIndex, atlasSprite);
				} else {
					return null;
				}
				break;

			default:
				break;
		}

		int index = 0;

		if(first) {
			if(second) {
				index = 1;
			} else {
				index = 2;
			}

		}
		else if(second) {
			index = 0;
		} else {
			index = 3;
		}

		// Both neighbours give 1, only the first gives 2, only the second gives 0, and neither
		// gives 3. The two sides facing along the axis returned null above.
		return resourceConfig.fieldRefs[index];
	}

	/**
	 * изменяемая копия таблицы rule файлов
	 * @param resourceConfigs таблица rule файлов, может быть null
	 * @return список списков rule файлов (null для пустых позиций)
	 */
	private static List<List<ResourceConfig>> copyRuleTable(ResourceConfig[][] resourceConfigs) {
		List<List<ResourceConfig>> ruleFiles = new ArrayList<>();

		if(resourceConfigs != null) {
			for(ResourceConfig[] resourceConfig : resourceConfigs) {
				ArrayList<ResourceConfig> ruleFilesList = null;

				// Null slots are copied as null to keep positions aligned with the source table.
				if(resourceConfig != null) {
					ruleFilesList = new ArrayList<ResourceConfig>(Arrays.asList(resourceConfig));
				}

				ruleFiles.add(ruleFilesList);
			}

		}

		return ruleFiles;
	}

	/**
	 * выбор спрайта по двум соседям вдоль стороны, с учётом оси блока
	 */
	private static AtlasSprite resolveAlternate(ResourceConfig resourceConfig, WorldView world, BlockState blocState, Vec3i sidePos, int rotation, int sideIndex, AtlasSprite sprite, int metadata) {
		boolean logical1 = false;
		boolean logical2 = false;

		// For each axis, the two sides facing along it return null, and the other four test the
		// pair of neighbours running along the face.
		switch(rotation) {
			case 0:
				switch(sideIndex) {
					case 0:
					case 1:
						return null;

					case 2:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, sprite);
						break;

					case 3:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, sprite);
						break;

					case 4:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, sprite);
						break;

					case 5:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, sprite);
						break;

					default:
						break;
				}

				break;

			case 1:
				switch(sideIndex) {
					case 0:
					case 1:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.west(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.east(), sideIndex, sprite);
						break;

					case 2:
					case 3:
						return null;

					case 4:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, sprite);
						break;

					case 5:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, sprite);
						break;

					default:
						break;
				}

				break;

			case 2:
				switch(sideIndex) {
					case 0:
					case 1:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.north(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.south(), sideIndex, sprite);
						break;

					case 2:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, sprite);
						break;

					case 3:
						logical1 = matchesNeighbor(resourceConfig, world, blocState, sidePos.up(), sideIndex, sprite);
						logical2 = matchesNeighbor(resourceConfig, world, blocState, sidePos.down(), sideIndex, sprite);
						break;

					case 4:
					case 5:
						return null;

					default:
						break;
				}

				break;

			default:
				break;
		}

		// Starts at 3 for no match. Both neighbours give 1, only logical1 gives 2, and only
		// logical2 gives 0.
		int index = 3;

		if(logical1) {
			if(logical2) {
				index = 1;
			} else {
				index = 2;
			}

		}
		else if(logical2) {
			index = 0;
		}

		return resourceConfig.fieldRefs[index];
	}

	/**
	 * переводит индекс стороны с учётом оси блока
	 * @param sideIndex индекс стороны
	 * @param rotation ось блока (1 или 2; иначе без изменений)
	 * @return переведённый индекс стороны
	 */
	private static int rotateIndex(int sideIndex, int rotation) {
		switch(rotation) {
			case 1:
				switch(sideIndex) {
					case 0:
						return 2;

					case 1:
						return 3;

					case 2:
						return 1;

					case 3:
						return 0;

					default:
						return sideIndex;
				}

			case 2:
				switch(sideIndex) {
					case 0:
						return 4;

					case 1:
						return 5;

					case 4:
						return 1;

					case 5:
						return 0;

					default:
						return sideIndex;
				}

			default:
				return sideIndex;
		}

	}

	/**
	 * добавляет rule файл в список по индексу каждого элемента blockRefs
	 * @param resourceConfig rule файл
	 * @param ruleFilesList списки rule файлов по индексу
	 */
	private static void addAllIndices(ResourceConfig resourceConfig, List<List<ResourceConfig>> ruleFilesList) {
		if(resourceConfig.ranges != null) {
			for(int i = 0; i < resourceConfig.ranges.length; ++i) {
				// Block ids become list positions, so a large id grows the list to that size.
				int blockId = resourceConfig.ranges[i].getType();

				// если индекс отрицательный
				if(blockId < 0) {
					// то ворнинг
					DisplayManager.logWarning(StringTable.strings[511] + blockId);
				} else {
					addByIndex(resourceConfig, ruleFilesList, blockId);
				}

			}

		}

	}

}
