"""Copies each unpacked AAR's res folder, changed where Debian's aapt 10 can't read what a newer tool wrote."""
import os
import re
import shutil
import sys

aars, out = sys.argv[1], sys.argv[2]
QUALIFIER_API = re.compile(r"-v(\d+)$")


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def macros(res):
    found = {}
    for root, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml") and os.path.basename(root).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', read(os.path.join(root, name)), re.S):
                    found[m.group(1)] = m.group(2).strip()
    for _ in range(10):
        for key, value in found.items():
            found[key] = re.sub(r"@macro/([\w.]+)", lambda m: found.get(m.group(1), m.group(0)), value)
    return found


def patch(text, folder, macro_values):
    if folder.startswith("values"):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        text = re.sub(r'<dimen name="m3_fab_corner_size">30%</dimen>',
                      '<item type="dimen" format="fraction" name="m3_fab_corner_size">30%</item>', text)
        text = re.sub(r'<attr (format="[^"]*" )(name="android:[^"]+")', r"<attr \2", text)
        text = re.sub(r'<attr (name="android:[^"]+") format="[^"]*"', r"<attr \1", text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    else:
        text = text.replace('"@id/', '"@+id/')
    if macro_values:
        text = re.sub(r"@macro/([\w.]+)", lambda m: macro_values[m.group(1)], text)
    return text


for name in sorted(os.listdir(aars)):
    res = os.path.join(aars, name, "res")
    dest = os.path.join(out, name)
    if not os.path.isdir(res) or not os.listdir(res) or os.path.isdir(dest):
        continue
    macro_values = macros(res)
    for folder in os.listdir(res):
        api = QUALIFIER_API.search(folder)
        if api and int(api.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for file in os.listdir(os.path.join(res, folder)):
            src, dst = os.path.join(res, folder, file), os.path.join(dest, folder, file)
            if file.endswith(".xml"):
                with open(dst, "w", encoding="utf-8") as f:
                    f.write(patch(read(src), folder, macro_values))
            else:
                shutil.copyfile(src, dst)
